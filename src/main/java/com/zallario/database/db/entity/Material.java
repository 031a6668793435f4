/*
 * Holds one material record as a mutable bean of twenty fields, with three ways to build it:
 * empty, id only, or every field in declaration order. Getters return exactly what setters or
 * constructors stored, and no field is derived from another. So percent, doneSize and completeSize
 * stay consistent only if callers update them together. toString prints all twenty fields.
 */
package com.zallario.database.db.entity;

public class Material {

    private Long id;
    private String guid;
    private String title;
    private String url;
    /**
     * percent has no range check, so any int or null is accepted.
     */
    private Integer percent;
    /**
     * isFinished and isEnabled are Integers rather than booleans. The class attaches no meaning to
     * particular values, and null is distinct from 0.
     */
    private Integer isFinished;
    private Integer isEnabled;
    /**
     * completeSize and doneSize are Longs, so sizes above 2147483647 fit. Both stay null until
     * set.
     */
    private Long completeSize;
    private Long doneSize;
    private String path;
    private Integer type;
    private String ufile_key;
    /**
     * The hash value is only stored here; nothing in this class computes or checks it.
     */
    private String file_md5;
    private String link_key;
    private String third_monitor_code;
    /**
     * material_id is an Integer kept separately from the Long id. Neither is derived from the
     * other.
     */
    private Integer material_id;
    private Integer down_times;
    private Integer is_default;
    private Integer version;
    private String third_monitor_param;

    public Material() {
    }

    /**
     * Sets only id, leaving the other nineteen fields null. Every getter except getId returns null
     * until a setter runs.
     */
    public Material(Long id) {
        this.id = id;
    }

    /**
     * The arguments follow field declaration order. Runs such as percent, isFinished and
     * isEnabled, or material_id, down_times, is_default and version, are all Integer, so a swap
     * compiles silently.
     */
    public Material(Long id, String guid, String title, String url, Integer percent, Integer isFinished,
                    Integer isEnabled, Long completeSize, Long doneSize, String path, Integer type, String ufile_key,
                    String file_md5, String link_key, String third_monitor_code, Integer material_id,
                    Integer down_times, Integer is_default, Integer version, String third_monitor_param) {
        this.id = id;
        this.guid = guid;
        this.title = title;
        this.url = url;
        this.percent = percent;
        this.isFinished = isFinished;
        this.isEnabled = isEnabled;
        this.completeSize = completeSize;
        this.doneSize = doneSize;
        this.path = path;
        this.type = type;
        this.ufile_key = ufile_key;
        this.file_md5 = file_md5;
        this.link_key = link_key;
        this.third_monitor_code = third_monitor_code;
        this.material_id = material_id;
        this.down_times = down_times;
        this.is_default = is_default;
        this.version = version;
        this.third_monitor_param = third_monitor_param;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getPercent() {
        return percent;
    }

    public void setPercent(Integer percent) {
        this.percent = percent;
    }

    public Integer getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(Integer isFinished) {
        this.isFinished = isFinished;
    }

    public Integer getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(Integer isEnabled) {
        this.isEnabled = isEnabled;
    }

    public Long getCompleteSize() {
        return completeSize;
    }

    public void setCompleteSize(Long completeSize) {
        this.completeSize = completeSize;
    }

    public Long getDoneSize() {
        return doneSize;
    }

    public void setDoneSize(Long doneSize) {
        this.doneSize = doneSize;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUfile_key() {
        return ufile_key;
    }

    public void setUfile_key(String ufile_key) {
        this.ufile_key = ufile_key;
    }

    public String getFile_md5() {
        return file_md5;
    }

    public void setFile_md5(String file_md5) {
        this.file_md5 = file_md5;
    }

    public String getLink_key() {
        return link_key;
    }

    public void setLink_key(String link_key) {
        this.link_key = link_key;
    }

    public String getThird_monitor_code() {
        return third_monitor_code;
    }

    public void setThird_monitor_code(String third_monitor_code) {
        this.third_monitor_code = third_monitor_code;
    }

    public Integer getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(Integer material_id) {
        this.material_id = material_id;
    }

    public Integer getDown_times() {
        return down_times;
    }

    public void setDown_times(Integer down_times) {
        this.down_times = down_times;
    }

    public Integer getIs_default() {
        return is_default;
    }

    public void setIs_default(Integer is_default) {
        this.is_default = is_default;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getThird_monitor_param() {
        return third_monitor_param;
    }

    public void setThird_monitor_param(String third_monitor_param) {
        this.third_monitor_param = third_monitor_param;
    }

    @Override
    public String toString() {
        // Concatenation prints null as null and uses field names exactly as declared, mixing
        // camelCase and underscores. For example, new Material(7L) prints starting with
        // Material{id=7, guid='null', title='null'.
        return "Material{" +
                "id=" + id +
                ", guid='" + guid + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", percent=" + percent +
                ", isFinished=" + isFinished +
                ", isEnabled=" + isEnabled +
                ", completeSize=" + completeSize +
                ", doneSize=" + doneSize +
                ", path='" + path + '\'' +
                ", type=" + type +
                ", ufile_key='" + ufile_key + '\'' +
                ", file_md5='" + file_md5 + '\'' +
                ", link_key='" + link_key + '\'' +
                ", third_monitor_code='" + third_monitor_code + '\'' +
                ", material_id=" + material_id +
                ", down_times=" + down_times +
                ", is_default=" + is_default +
                ", version=" + version +
                ", third_monitor_param='" + third_monitor_param + '\'' +
                '}';
    }
}
