/*
 * Holds one playback record as a mutable bean: identity fields, download and play URLs with their
 * counters, material and placement numbers, play-count limits, screenshot details and a
 * fileBucket/fileKey pair. Every field is a boxed type or a reference, so an instance built by the
 * no-argument constructor starts with all of them null, and callers must check before unboxing.
 * Values go in through one of the constructors or the setters and come out through the getters and
 * toString. No method checks, converts or derives anything.
 */
package com.zallario.database.db.entity;

import java.util.Date;

public class PlayBill {
    /**
     * id is the only field set by the one-argument constructor; every other field stays null until
     * a setter fills it.
     */
    private Long id;
    private String guid;

    /**
     * del, down, play and the other Integer fields are boxed. Reading one into an int while it is
     * unset throws NullPointerException.
     */
    private Integer del;
    private String play_date;
    private String down_url;
    private String play_url;
    private Integer down;
    private Integer play;
    private Integer material_id;
    private Integer material_no;
    private Integer position;
    private Integer stalls;
    private String adv_scene_name;

    private String hotel_contract;

    /**
     * eid is filled only by the 26-argument constructor or by setEid. The 25-argument constructor
     * leaves it null.
     */
    private String  eid;

    /**
     * max_play_times, play_times and is_reach are stored exactly as given. Nothing here compares
     * the counts or updates is_reach from them.
     */
    private Integer max_play_times;
    private Integer play_times;
    private Integer is_reach;
    private String screenshot_path;
    private String screenshot_url;

    private Integer screenshot_upload_times;
    /**
     * screen_time is a Long and screen_date is a Date. They are set independently, and this class
     * does not keep them in step.
     */
    private Long screen_time;
    /**
     * The Date is kept by reference. getScreen_date returns this same object, so a caller that
     * mutates it also changes this record.
     */
    private Date screen_date;

    private String fileBucket;
    private String fileKey;
    /**
     * is_screenshot_upload is declared last. In both long constructors, however, it is passed
     * right after screenshot_url and before screenshot_upload_times.
     */
    private Integer is_screenshot_upload;

    public PlayBill() {
    }

    public PlayBill(Long id) {
        this.id = id;
    }

    /**
     * Sets every field except eid, which stays null. Many neighbouring parameters share the type
     * Integer or String, so swapping two of them (for example down and play) still compiles and
     * stores each value in the other's field. Match arguments to this parameter list, not to the
     * field declarations.
     */
    public PlayBill(Long id, String guid, Integer del, String play_date, String down_url, String play_url, Integer down, Integer play, Integer material_id, Integer material_no, Integer position, Integer stalls, String adv_scene_name, String hotel_contract, Integer max_play_times, Integer play_times, Integer is_reach, String screenshot_path, String screenshot_url, Integer is_screenshot_upload, Integer screenshot_upload_times, Long screen_time, Date screen_date, String fileBucket, String fileKey) {
        this.id = id;
        this.guid = guid;
        this.del = del;
        this.play_date = play_date;
        this.down_url = down_url;
        this.play_url = play_url;
        this.down = down;
        this.play = play;
        this.material_id = material_id;
        this.material_no = material_no;
        this.position = position;
        this.stalls = stalls;
        this.adv_scene_name = adv_scene_name;
        this.hotel_contract = hotel_contract;
        this.max_play_times = max_play_times;
        this.play_times = play_times;
        this.is_reach = is_reach;
        this.screenshot_path = screenshot_path;
        this.screenshot_url = screenshot_url;
        this.is_screenshot_upload = is_screenshot_upload;
        this.screenshot_upload_times = screenshot_upload_times;
        this.screen_time = screen_time;
        this.screen_date = screen_date;
        this.fileBucket = fileBucket;
        this.fileKey = fileKey;
    }

    /**
     * Takes the same arguments as the constructor above, with eid inserted right after
     * hotel_contract. To move a call between the two forms, add the String at exactly that slot.
     * Because hotel_contract and eid are both Strings, placing it one slot early still compiles
     * and swaps the two values.
     */
    public PlayBill(Long id, String guid, Integer del, String play_date, String down_url, String play_url, Integer down, Integer play, Integer material_id, Integer material_no, Integer position, Integer stalls, String adv_scene_name, String hotel_contract, String eid, Integer max_play_times, Integer play_times, Integer is_reach, String screenshot_path, String screenshot_url, Integer is_screenshot_upload, Integer screenshot_upload_times, Long screen_time, Date screen_date, String fileBucket, String fileKey) {
        this.id = id;
        this.guid = guid;
        this.del = del;
        this.play_date = play_date;
        this.down_url = down_url;
        this.play_url = play_url;
        this.down = down;
        this.play = play;
        this.material_id = material_id;
        this.material_no = material_no;
        this.position = position;
        this.stalls = stalls;
        this.adv_scene_name = adv_scene_name;
        this.hotel_contract = hotel_contract;
        this.eid = eid;
        this.max_play_times = max_play_times;
        this.play_times = play_times;
        this.is_reach = is_reach;
        this.screenshot_path = screenshot_path;
        this.screenshot_url = screenshot_url;
        this.is_screenshot_upload = is_screenshot_upload;
        this.screenshot_upload_times = screenshot_upload_times;
        this.screen_time = screen_time;
        this.screen_date = screen_date;
        this.fileBucket = fileBucket;
        this.fileKey = fileKey;
    }

    public Long getId() {
        return this.id;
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

    /**
     * Returns the boxed value as stored, so a record never given del yields null rather than 0.
     */
    public Integer getDel() {
        return this.del;
    }

    public void setDel(Integer del) {
        this.del = del;
    }

    public String getPlay_date() {
        return this.play_date;
    }

    public void setPlay_date(String play_date) {
        this.play_date = play_date;
    }

    public String getDown_url() {
        return this.down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public String getPlay_url() {
        return this.play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public Integer getDown() {
        return this.down;
    }

    public void setDown(Integer down) {
        this.down = down;
    }

    public Integer getPlay() {
        return this.play;
    }

    public void setPlay(Integer play) {
        this.play = play;
    }

    public Integer getMaterial_id() {
        return this.material_id;
    }

    public void setMaterial_id(Integer material_id) {
        this.material_id = material_id;
    }

    public Integer getMaterial_no() {
        return this.material_no;
    }

    public void setMaterial_no(Integer material_no) {
        this.material_no = material_no;
    }

    public Integer getPosition() {
        return this.position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getStalls() {
        return stalls;
    }

    public void setStalls(Integer stalls) {
        this.stalls = stalls;
    }

    /**
     * Lists all 26 fields in a fixed order. guid, play_date, down_url, play_url and
     * screenshot_path are wrapped in single quotes while the other Strings are not, so an unset
     * value prints as 'null' in the first group and as bare null in the rest. screen_date prints
     * through Date.toString.
     */
    @Override
    public String toString() {
        return "PlayBill{" +
                "id=" + id +
                ", guid='" + guid + '\'' +
                ", del=" + del +
                ", play_date='" + play_date + '\'' +
                ", down_url='" + down_url + '\'' +
                ", play_url='" + play_url + '\'' +
                ", down=" + down +
                ", play=" + play +
                ", material_id=" + material_id +
                ", material_no=" + material_no +
                ", position=" + position +
                ", stalls=" + stalls +
                ", adv_scene_name=" + adv_scene_name +
                ", hotel_contract=" + hotel_contract +
                ", eid=" + eid +
                ", max_play_times=" + max_play_times +
                ", play_times=" + play_times +
                ", is_reach=" + is_reach +
                ", screenshot_path='" + screenshot_path + '\'' +
                ", screenshot_url=" + screenshot_url +
                ", is_screenshot_upload=" + is_screenshot_upload +
                ", screenshot_upload_times=" + screenshot_upload_times +
                ", screen_time=" + screen_time +
                ", screen_date=" + screen_date +
                ", fileBucket=" + fileBucket +
                ", fileKey=" + fileKey +
                '}';
    }

    public String getAdv_scene_name() {
        return adv_scene_name;
    }

    public void setAdv_scene_name(String adv_scene_name) {
        this.adv_scene_name = adv_scene_name;
    }

    public String getHotel_contract() {
        return hotel_contract;
    }

    public void setHotel_contract(String hotel_contract) {
        this.hotel_contract = hotel_contract;
    }

    public Integer getMax_play_times() {
        return max_play_times;
    }

    public void setMax_play_times(Integer max_play_times) {
        this.max_play_times = max_play_times;
    }

    public Integer getPlay_times() {
        return play_times;
    }

    public void setPlay_times(Integer play_times) {
        this.play_times = play_times;
    }

    public Integer getIs_reach() {
        return is_reach;
    }

    public void setIs_reach(Integer is_reach) {
        this.is_reach = is_reach;
    }

    public String getScreenshot_path() {
        return screenshot_path;
    }

    public void setScreenshot_path(String screenshot_path) {
        this.screenshot_path = screenshot_path;
    }

    public String getScreenshot_url() {
        return screenshot_url;
    }

    public void setScreenshot_url(String screenshot_url) {
        this.screenshot_url = screenshot_url;
    }

    public Integer getScreenshot_upload_times() {
        return screenshot_upload_times;
    }

    public void setScreenshot_upload_times(Integer screenshot_upload_times) {
        this.screenshot_upload_times = screenshot_upload_times;
    }

    /**
     * Returns the Long as stored; unboxing it to a long when it was never set throws
     * NullPointerException.
     */
    public Long getScreen_time() {
        return screen_time;
    }

    public void setScreen_time(Long screen_time) {
        this.screen_time = screen_time;
    }

    public Date getScreen_date() {
        return screen_date;
    }

    public void setScreen_date(Date screen_date) {
        this.screen_date = screen_date;
    }

    public String getFileBucket() {
        return fileBucket;
    }

    public void setFileBucket(String fileBucket) {
        this.fileBucket = fileBucket;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public Integer getIs_screenshot_upload() {
        return is_screenshot_upload;
    }

    public void setIs_screenshot_upload(Integer is_screenshot_upload) {
        this.is_screenshot_upload = is_screenshot_upload;
    }

    /**
     * Returns null for objects built with the 25-argument constructor unless setEid was called
     * afterwards.
     */
    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }
}
