/*
 * Holds one card-swipe door-opening event as plain mutable fields, read and written through
 * getters and setters. The three constructors fill different amounts: only id, the first eight
 * fields, or all eleven. Any field not passed stays null. Flags and codes are stored as Integer or
 * Boolean wrappers, so every getter can return null.
 */
package com.zallario.database.db.entity;

/**
 * 刷卡开门记录
 */
public class CardOpenDoorRecord {
	 //id
    private Long id;
    //卡号
    private String card_number;
    //卡的类别
    private Integer card_class;
    //刷卡错误代码
    private Integer error_code;
    //刷卡发生时间
    private String occur_time;
    //是否成功
    private Integer is_success;
    //图片的key
    private String pic_key;
    //开门方式
    private Integer open_type;
    // 用以记录是否是中心放卡——专口用于显示卡号为0，下级到上级传送数据已用
    private Boolean isIndependent;
    //开门跟随图片
    private String followpic_key;
    //暂用
    private String ystemp;

    public CardOpenDoorRecord() {
    }

    /**
     * Creates a record with only id set; all other fields stay null until set.
     */
    public CardOpenDoorRecord(Long id) {
        this.id = id;
    }

    /**
     * Leaves isIndependent, followpic_key and ystemp null, so code reading getIsIndependent must
     * handle null.
     */
    public CardOpenDoorRecord(Long id, String card_number, Integer card_class, Integer error_code, String occur_time, Integer is_success, String pic_key, Integer open_type) {
        this.id = id;
        this.card_number = card_number;
        this.card_class = card_class;
        this.error_code = error_code;
        this.occur_time = occur_time;
        this.is_success = is_success;
        this.pic_key = pic_key;
        this.open_type = open_type;
    }

    /**
     * Parameter order matches field declaration order; neighbouring String arguments such as
     * occur_time and pic_key swap silently if misplaced.
     */
    public CardOpenDoorRecord(Long id, String card_number, Integer card_class, Integer error_code, String occur_time, Integer is_success, String pic_key, Integer open_type, Boolean isIndependent, String followpic_key, String ystemp) {
        this.id = id;
        this.card_number = card_number;
        this.card_class = card_class;
        this.error_code = error_code;
        this.occur_time = occur_time;
        this.is_success = is_success;
        this.pic_key = pic_key;
        this.open_type = open_type;
        this.isIndependent = isIndependent;
        this.followpic_key = followpic_key;
        this.ystemp = ystemp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public Integer getCard_class() {
        return card_class;
    }

    public void setCard_class(Integer card_class) {
        this.card_class = card_class;
    }

    public Integer getError_code() {
        return error_code;
    }

    public void setError_code(Integer error_code) {
        this.error_code = error_code;
    }

    /**
     * The time is kept as a string in whatever format the caller supplied; no parsing or ordering
     * happens here.
     */
    public String getOccur_time() {
        return occur_time;
    }

    public void setOccur_time(String occur_time) {
        this.occur_time = occur_time;
    }

    /**
     * Returned as an Integer rather than a boolean, so any number or null may come back.
     */
    public Integer getIs_success() {
        return is_success;
    }

    public void setIs_success(Integer is_success) {
        this.is_success = is_success;
    }

    public String getPic_key() {
        return pic_key;
    }

    public void setPic_key(String pic_key) {
        this.pic_key = pic_key;
    }

    public Integer getOpen_type() {
        return open_type;
    }

    public void setOpen_type(Integer open_type) {
        this.open_type = open_type;
    }

    /**
     * Returns the Boolean wrapper; unboxing it into a boolean throws NullPointerException when the
     * record was built without it.
     */
    public Boolean getIsIndependent() {
        return isIndependent;
    }

    public void setIsIndependent(Boolean isIndependent) {
        this.isIndependent = isIndependent;
    }

    public String getFollowpic_key() {
        return followpic_key;
    }

    public void setFollowpic_key(String followpic_key) {
        this.followpic_key = followpic_key;
    }

    public String getYstemp() {
        return ystemp;
    }

    public void setYstemp(String ystemp) {
        this.ystemp = ystemp;
    }
}
