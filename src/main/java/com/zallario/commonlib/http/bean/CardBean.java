/*
 * Holds one card record: identity, class, status, blacklist flag, usage limit, validity cycle,
 * room and floor access signals. The primitive int fields read 0 when unset, while the four
 * Integer fields can stay null, so callers must tell those two cases apart. The class only stores
 * values, and none of the ranges named in its field comments are enforced anywhere in it.
 */
package com.zallario.commonlib.http.bean;

public class CardBean {
    /**
     * Any int is accepted; a value outside the listed codes, or 0 when never set, matches none of
     * them.
     */
    private int diff_type;//1新增2修改3删除
    private int id;
    private int card_class;//卡类型
    /**
     * A single card id as an int, kept separately from the string card_ids below.
     */
    private int card_id;
    /**
     * A raw int flag; it is 0 when unset and no allowed values are checked.
     */
    private int is_blacklist;
    private int card_status;//1启用2禁用
    private String card_num;
    /**
     * Stored as a String although it is a count, so callers must parse it and handle null or
     * non-numeric text.
     */
    private String times;//最大可使用次数
    /**
     * Start and end are free-form strings; no format and no start-before-end order is checked
     * here.
     */
    private String cycle_start;
    private String cycle_end;
    private int room_id;
    /**
     * Boxed Integer, as are the next three: each is null when unset, and unboxing such a value
     * into an int throws NullPointerException.
     */
    private Integer card_style;
    private Integer call_lift_mode;
    private Integer key_mode;
    private Integer swiping_card_num;
    private String through_floor_signals;//通行楼层信号
    /**
     * Kept alongside can_visit_floor_signals_decimal; nothing in this class keeps the two forms
     * consistent when one of them changes.
     */
    private String can_visit_floor_signals;//可以访问楼层信号
    private int card_qty;

    /**
     * A String, unlike the int card_id; this class defines no format for it.
     */
    private String card_ids;
    private String can_visit_floor_signals_decimal;


    public int getDiff_type() {
        return diff_type;
    }

    public void setDiff_type(int diff_type) {
        this.diff_type = diff_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCard_class() {
        return card_class;
    }

    public void setCard_class(int card_class) {
        this.card_class = card_class;
    }

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public int getIs_blacklist() {
        return is_blacklist;
    }

    public void setIs_blacklist(int is_blacklist) {
        this.is_blacklist = is_blacklist;
    }

    public int getCard_status() {
        return card_status;
    }

    public void setCard_status(int card_status) {
        this.card_status = card_status;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getCycle_start() {
        return cycle_start;
    }

    public void setCycle_start(String cycle_start) {
        this.cycle_start = cycle_start;
    }

    public String getCycle_end() {
        return cycle_end;
    }

    public void setCycle_end(String cycle_end) {
        this.cycle_end = cycle_end;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public Integer getCard_style() {
        return card_style;
    }

    public void setCard_style(Integer card_style) {
        this.card_style = card_style;
    }

    public Integer getCall_lift_mode() {
        return call_lift_mode;
    }

    public void setCall_lift_mode(Integer call_lift_mode) {
        this.call_lift_mode = call_lift_mode;
    }

    public Integer getKey_mode() {
        return key_mode;
    }

    public void setKey_mode(Integer key_mode) {
        this.key_mode = key_mode;
    }

    public Integer getSwiping_card_num() {
        return swiping_card_num;
    }

    public void setSwiping_card_num(Integer swiping_card_num) {
        this.swiping_card_num = swiping_card_num;
    }

    public String getThrough_floor_signals() {
        return through_floor_signals;
    }

    public void setThrough_floor_signals(String through_floor_signals) {
        this.through_floor_signals = through_floor_signals;
    }

    public String getCan_visit_floor_signals() {
        return can_visit_floor_signals;
    }

    public void setCan_visit_floor_signals(String can_visit_floor_signals) {
        this.can_visit_floor_signals = can_visit_floor_signals;
    }

    /**
     * An int count that defaults to 0; this class never compares it with times or
     * swiping_card_num.
     */
    public int getCard_qty() {
        return card_qty;
    }

    public void setCard_qty(int card_qty) {
        this.card_qty = card_qty;
    }

    public String getCard_ids() {
        return card_ids;
    }

    public void setCard_ids(String card_ids) {
        this.card_ids = card_ids;
    }

    public String getCan_visit_floor_signals_decimal() {
        return can_visit_floor_signals_decimal;
    }

    public void setCan_visit_floor_signals_decimal(String can_visit_floor_signals_decimal) {
        this.can_visit_floor_signals_decimal = can_visit_floor_signals_decimal;
    }

    /**
     * Prints every field, with each String single-quoted; a null card_num, for example, prints as
     * card_num='null', which looks the same as the text null.
     */
    @Override
    public String toString() {
        return "CardBean{" +
                "diff_type=" + diff_type +
                ", id=" + id +
                ", card_class=" + card_class +
                ", card_id=" + card_id +
                ", is_blacklist=" + is_blacklist +
                ", card_status=" + card_status +
                ", card_num='" + card_num + '\'' +
                ", times='" + times + '\'' +
                ", cycle_start='" + cycle_start + '\'' +
                ", cycle_end='" + cycle_end + '\'' +
                ", room_id=" + room_id +
                ", card_style=" + card_style +
                ", call_lift_mode=" + call_lift_mode +
                ", key_mode=" + key_mode +
                ", swiping_card_num=" + swiping_card_num +
                ", through_floor_signals='" + through_floor_signals + '\'' +
                ", can_visit_floor_signals='" + can_visit_floor_signals + '\'' +
                ", card_qty=" + card_qty +
                ", card_ids='" + card_ids + '\'' +
                ", can_visit_floor_signals_decimal='" + can_visit_floor_signals_decimal + '\'' +
                '}';
    }
}
