/*
 * Holds one card record plus diff_type as a mutable bean: eighteen fields are set through the full
 * constructor or setters, read through getters and printed by toString. Its fields match
 * AddCardFailInfo without protocol and DesAddr, in the same order, so values can be copied field
 * by field between the two. No method validates or converts any value.
 */
package com.zallario.database.db.entity;

public class CardInfoInc {

    private  Long id;                        //判断用卡id,只要一样才算添加失败
    private  Integer card_class;             //卡类型，1M1卡，2身份证
    private  Integer is_black;               //是否在黑名单，0否，1是
    private  String card_id;                 //用户卡id
    private  String old_card_id;             //原用户id
    private  String name;                    //用户名称
    private  String times;                   //开通权限时间10进制数
    private  String cycle_start;             //有效期开始时间yyyy-MM-dd hh:mm:ss
    private  String cycle_end;               //有效期结束时间yyyy-MM-dd hh:mm:ss
    private  Integer state;                  //权限时间是否自定义或者有效期禁用。0非自定义，1自定义，2有效期禁用
    private  Integer room_id;                //房间ID

    /**
     * Only the no-argument constructor keeps this 1; the full constructor stores its argument, so
     * a null there leaves card_style null.
     */
    private Integer card_style = 1; //卡样式默认1，原卡，2仅主叫，3仅开门

    private  Integer call_lift_mode;         //呼叫电梯模式，1不控制，2自动，3半自动
    private  Integer key_mode;               //开锁模式，0不区分，1主机，2门口机
    private  Integer swiping_card_num;       //刷卡次数
    private  String through_floor_signal;    //通行楼层H 字节  71-88 层路径2
    private  String can_visit_floor_signals; //可达楼层H 字节  101-118 层路径3
    /**
     * A primitive int, so it defaults to 0 and can never be null, unlike the Integer fields; a
     * caller copying from a nullable Integer must handle null before calling the constructor or
     * setter, or unboxing throws NullPointerException.
     */
    private  int diff_type;
    /**
     * Leaves every object field null, card_style at 1 and diff_type at 0.
     */
    public CardInfoInc() {
    }

    /**
     * Takes arguments in field order; they line up one for one with the first eighteen of
     * AddCardFailInfo's constructor, which adds protocol and DesAddr after diff_type, so a call
     * converts by adding or dropping those last two.
     */
    public CardInfoInc(Long id, Integer card_class, Integer is_black, String card_id, String old_card_id, String name, String times, String cycle_start, String cycle_end, Integer state, Integer room_id, Integer card_style, Integer call_lift_mode, Integer key_mode, Integer swiping_card_num, String through_floor_signal, String can_visit_floor_signals, int diff_type) {
        this.id = id;
        this.card_class = card_class;
        this.is_black = is_black;
        this.card_id = card_id;
        this.old_card_id = old_card_id;
        this.name = name;
        this.times = times;
        this.cycle_start = cycle_start;
        this.cycle_end = cycle_end;
        this.state = state;
        this.room_id = room_id;
        this.card_style = card_style;
        this.call_lift_mode = call_lift_mode;
        this.key_mode = key_mode;
        this.swiping_card_num = swiping_card_num;
        this.through_floor_signal = through_floor_signal;
        this.can_visit_floor_signals = can_visit_floor_signals;
        this.diff_type = diff_type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCard_class() {
        return card_class;
    }

    public void setCard_class(Integer card_class) {
        this.card_class = card_class;
    }

    public Integer getIs_black() {
        return is_black;
    }

    public void setIs_black(Integer is_black) {
        this.is_black = is_black;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getOld_card_id() {
        return old_card_id;
    }

    public void setOld_card_id(String old_card_id) {
        this.old_card_id = old_card_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getRoom_id() {
        return room_id;
    }

    public void setRoom_id(Integer room_id) {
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

    public String getThrough_floor_signal() {
        return through_floor_signal;
    }

    public void setThrough_floor_signal(String through_floor_signal) {
        this.through_floor_signal = through_floor_signal;
    }

    public String getCan_visit_floor_signals() {
        return can_visit_floor_signals;
    }

    public void setCan_visit_floor_signals(String can_visit_floor_signals) {
        this.can_visit_floor_signals = can_visit_floor_signals;
    }

    public int getDiff_type() {
        return diff_type;
    }

    /**
     * Accepts any int; no range of diff_type values is enforced here.
     */
    public void setDiff_type(int diff_type) {
        this.diff_type = diff_type;
    }

    /**
     * Prints the eighteen fields in declaration order with String values quoted, so an empty name
     * shows as name='' while a null one shows as name='null'.
     */
    @Override
    public String toString() {
        return "CardInfoInc{" +
                "id=" + id +
                ", card_class=" + card_class +
                ", is_black=" + is_black +
                ", card_id='" + card_id + '\'' +
                ", old_card_id='" + old_card_id + '\'' +
                ", name='" + name + '\'' +
                ", times='" + times + '\'' +
                ", cycle_start='" + cycle_start + '\'' +
                ", cycle_end='" + cycle_end + '\'' +
                ", state=" + state +
                ", room_id=" + room_id +
                ", card_style=" + card_style +
                ", call_lift_mode=" + call_lift_mode +
                ", key_mode=" + key_mode +
                ", swiping_card_num=" + swiping_card_num +
                ", through_floor_signal='" + through_floor_signal + '\'' +
                ", can_visit_floor_signals='" + can_visit_floor_signals + '\'' +
                ", diff_type=" + diff_type +
                '}';
    }
}
