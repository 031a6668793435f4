/*
 * Describes one media material: an id, a type code and, for each asset variant, a key paired with
 * an MD5 string. The variants cover a main video, two more video sizes, six picture sizes and an
 * mp3 file, plus third-party monitoring values and a text content. The class only stores these; it
 * does not choose a variant by type or screen size and does not verify any MD5.
 */
package com.zallario.commonlib.http.bean;

public class MaterialBean {
    private int id;
    /**
     * An int that is 0 when unset, which is none of the listed codes; the class does not tie a
     * type to which key fields should be filled.
     */
    private int material_type;//物料类型：1-图片，2-视频，3-组件，5-网页内容，6-DEMO应用
    /**
     * Each key field has a matching md5 field, and the two are set independently, so a key can be
     * present with a null md5 or the reverse.
     */
    private String video_key;//视频名称
    private String video_md5;//视频MD5
    /**
     * The sized variants are additional fields; a missing variant is simply null, and nothing here
     * falls back to video_key.
     */
    private String video_v18p5_key;//视频18.5寸名称
    private String video_v18p5_md5;//视频18.5寸MD5
    private String video_v8_key;//视频 8.0寸 640*480名
    private String video_v8_md5;//视频 8.0寸 640*480MD5
    /**
     * Six picture variants, each a key and md5 pair; all of them start null.
     */
    private String pic_10_key;//图片 10.1寸名
    private String pic_10_md5;//图片 10.1寸MD5
    private String pic_22_key;//图片 22.0寸名
    private String pic_22_md5;//图片 22.0寸MD5
    private String pic_7_key;//图片 7.0寸名
    private String pic_7_md5;//图片 7.0寸MD5
    private String pic_v18p5_key;//图片 18.5寸名
    private String pic_v18p5_md5;//图片 18.5寸MD5
    private String pic_v8_key;//图片 8.0寸名
    private String pic_v8_md5;//图片 8.0寸MD5
    /**
     * Kept apart from pic_10_key and pic_10_md5, so setting one pair leaves the other unchanged.
     */
    private String pic_h10_key;//图片 10.1寸宽版名
    private String pic_h10_md5;//图片 10.1寸宽版MD5
    /**
     * Both monitoring values are opaque strings stored as given.
     */
    private String third_monitor_param;//第三方监播视频参数
    private String third_monitor_code;//第三方监播代码
    private String mp3_key;//mp3 名称
    private String mp3_md5;//mp3 MD5
    /**
     * Plain text held as given; it may be null.
     */
    private String content;//文字

    /**
     * The accessors here only read or write the named field; no accessor sets a key and its md5
     * together.
     */
    public String getVideo_v18p5_key() {
        return video_v18p5_key;
    }

    public void setVideo_v18p5_key(String video_v18p5_key) {
        this.video_v18p5_key = video_v18p5_key;
    }

    public String getVideo_v18p5_md5() {
        return video_v18p5_md5;
    }

    public void setVideo_v18p5_md5(String video_v18p5_md5) {
        this.video_v18p5_md5 = video_v18p5_md5;
    }

    public String getVideo_v8_key() {
        return video_v8_key;
    }

    public void setVideo_v8_key(String video_v8_key) {
        this.video_v8_key = video_v8_key;
    }

    public String getVideo_v8_md5() {
        return video_v8_md5;
    }

    public void setVideo_v8_md5(String video_v8_md5) {
        this.video_v8_md5 = video_v8_md5;
    }

    public String getPic_v18p5_key() {
        return pic_v18p5_key;
    }

    public void setPic_v18p5_key(String pic_v18p5_key) {
        this.pic_v18p5_key = pic_v18p5_key;
    }

    public String getPic_v18p5_md5() {
        return pic_v18p5_md5;
    }

    public void setPic_v18p5_md5(String pic_v18p5_md5) {
        this.pic_v18p5_md5 = pic_v18p5_md5;
    }

    public String getPic_v8_key() {
        return pic_v8_key;
    }

    public void setPic_v8_key(String pic_v8_key) {
        this.pic_v8_key = pic_v8_key;
    }

    public String getPic_v8_md5() {
        return pic_v8_md5;
    }

    public void setPic_v8_md5(String pic_v8_md5) {
        this.pic_v8_md5 = pic_v8_md5;
    }

    public String getPic_h10_key() {
        return pic_h10_key;
    }

    public void setPic_h10_key(String pic_h10_key) {
        this.pic_h10_key = pic_h10_key;
    }

    public String getPic_h10_md5() {
        return pic_h10_md5;
    }

    public void setPic_h10_md5(String pic_h10_md5) {
        this.pic_h10_md5 = pic_h10_md5;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMaterial_type() {
        return material_type;
    }

    public void setMaterial_type(int material_type) {
        this.material_type = material_type;
    }

    /**
     * Returns the main video key, which is distinct from the sized video keys; callers must pick
     * the field themselves.
     */
    public String getVideo_key() {
        return video_key;
    }

    public void setVideo_key(String video_key) {
        this.video_key = video_key;
    }

    /**
     * The MD5 is returned as stored text; comparing it with a file's hash, and any letter case
     * handling, is left to the caller.
     */
    public String getVideo_md5() {
        return video_md5;
    }

    public void setVideo_md5(String video_md5) {
        this.video_md5 = video_md5;
    }

    public String getPic_10_key() {
        return pic_10_key;
    }

    public void setPic_10_key(String pic_10_key) {
        this.pic_10_key = pic_10_key;
    }

    public String getPic_10_md5() {
        return pic_10_md5;
    }

    public void setPic_10_md5(String pic_10_md5) {
        this.pic_10_md5 = pic_10_md5;
    }

    public String getPic_22_key() {
        return pic_22_key;
    }

    public void setPic_22_key(String pic_22_key) {
        this.pic_22_key = pic_22_key;
    }

    public String getPic_22_md5() {
        return pic_22_md5;
    }

    public void setPic_22_md5(String pic_22_md5) {
        this.pic_22_md5 = pic_22_md5;
    }

    public String getPic_7_key() {
        return pic_7_key;
    }

    public void setPic_7_key(String pic_7_key) {
        this.pic_7_key = pic_7_key;
    }

    public String getPic_7_md5() {
        return pic_7_md5;
    }

    public void setPic_7_md5(String pic_7_md5) {
        this.pic_7_md5 = pic_7_md5;
    }

    public String getThird_monitor_code() {
        return third_monitor_code;
    }

    public void setThird_monitor_code(String third_monitor_code) {
        this.third_monitor_code = third_monitor_code;
    }

    public String getThird_monitor_param() {
        return third_monitor_param;
    }

    public void setThird_monitor_param(String third_monitor_param) {
        this.third_monitor_param = third_monitor_param;
    }

    /**
     * The mp3 pair follows the same key and md5 pattern as the video and picture fields.
     */
    public String getMp3_key() {
        return mp3_key;
    }

    public void setMp3_key(String mp3_key) {
        this.mp3_key = mp3_key;
    }

    public String getMp3_md5() {
        return mp3_md5;
    }

    public void setMp3_md5(String mp3_md5) {
        this.mp3_md5 = mp3_md5;
    }

    public String getContent() {
        return content;
    }

    /**
     * Accepts any text, including null or empty, without trimming.
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Prints all 25 fields in declaration order, each String single-quoted; with only id set to 5,
     * the output begins MaterialBean{id=5, material_type=0, video_key='null'.
     */
    @Override
    public String toString() {
        return "MaterialBean{" +
                "id=" + id +
                ", material_type=" + material_type +
                ", video_key='" + video_key + '\'' +
                ", video_md5='" + video_md5 + '\'' +
                ", video_v18p5_key='" + video_v18p5_key + '\'' +
                ", video_v18p5_md5='" + video_v18p5_md5 + '\'' +
                ", video_v8_key='" + video_v8_key + '\'' +
                ", video_v8_md5='" + video_v8_md5 + '\'' +
                ", pic_10_key='" + pic_10_key + '\'' +
                ", pic_10_md5='" + pic_10_md5 + '\'' +
                ", pic_22_key='" + pic_22_key + '\'' +
                ", pic_22_md5='" + pic_22_md5 + '\'' +
                ", pic_7_key='" + pic_7_key + '\'' +
                ", pic_7_md5='" + pic_7_md5 + '\'' +
                ", pic_v18p5_key='" + pic_v18p5_key + '\'' +
                ", pic_v18p5_md5='" + pic_v18p5_md5 + '\'' +
                ", pic_v8_key='" + pic_v8_key + '\'' +
                ", pic_v8_md5='" + pic_v8_md5 + '\'' +
                ", pic_h10_key='" + pic_h10_key + '\'' +
                ", pic_h10_md5='" + pic_h10_md5 + '\'' +
                ", third_monitor_param='" + third_monitor_param + '\'' +
                ", third_monitor_code='" + third_monitor_code + '\'' +
                ", mp3_key='" + mp3_key + '\'' +
                ", mp3_md5='" + mp3_md5 + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
