/*
 * Holds one card's record as plain mutable fields with no behaviour beyond getters and setters.
 * The no-argument constructor leaves every field null except card_style, which starts at 1. The
 * twenty-argument constructor assigns each field in declaration order, including card_style, so
 * passing null there replaces that default. No method checks values against the codes listed in
 * the field comments. No method keeps related fields consistent with each other, such as card_qty
 * with card_ids or cycle_start with cycle_end.
 */
package com.zallario.database.db.entity;

/**
 * 卡信息
 */
public class CardInfo_T {
    //id
    private Long id;
    //卡的分类
    private Integer card_class;
    //是否为黑卡
    private Integer is_black;
    //卡的门牌号
    private String card_id;
    //卡的hex码
    private String card_num_hex;
    //卡编号
    private String old_card_id;
    //持卡人  名字
    private String name;
    //持卡人 次数有限期
    private String times;
    //持卡人  有限期开始时间
    private String cycle_start;
    //持卡人  有限期结束时间
    private String cycle_end;
    //专属 = 1  共享 = 2
    private Integer state;
    //当前层
    private Integer room_id;
    //卡风格 SST = 1，IC = 2
    private Integer  card_style = 1;
    /**
     * 用卡控制梯的模式 0 同时可用；
     * 1 每个区只能用1张卡（去过A区的卡不能呼叫B区的梯，就算同时在两个区楼层都有权限）；
     * 2 区分业主/访客 业主卡点了停留后添加ackb，卡信息里加一个停留标记，然后控制器处理业主和访客卡通行就行了
     */
    private Integer call_lift_mode;
    //刷卡开门方式告诉 锁 
    private Integer key_mode;
    // 刷卡终端/通行指示灯――刷卡规则
    /*0 不联网，正常运行
	 * 1 余额不足时禁止刷卡开门
	 * 2 有效期限过期时禁止刷卡开门
	 * 3 余额不足和有效期限同时过期,余额不足时禁止刷卡开门
	 * 7时间段限制和在线检测绪论与
	 * 8 快速通行
	 */
    private Integer swiping_card_num;
    //混合模式通行楼层标识
    private String through_floor_signal;
    //权限1111001类似这种
    private String can_visit_floor_signals;
    //卡数量
    private Integer card_qty;
    //卡号
    private String card_ids;


    /**
     * Leaves card_style at its initializer value of 1 and every other field null, for callers that
     * fill the object through setters.
     */
    public CardInfo_T() {
    }

    /**
     * Arguments must follow field declaration order exactly; many neighbours share a type, so
     * swapping two of them, such as cycle_start and cycle_end, compiles without error.
     */
    public CardInfo_T(Long id, Integer card_class, Integer is_black, String card_id, String card_num_hex, String old_card_id, String name, String times, String cycle_start, String cycle_end, Integer state, Integer room_id, Integer card_style, Integer call_lift_mode, Integer key_mode, Integer swiping_card_num, String through_floor_signal, String can_visit_floor_signals, Integer card_qty, String card_ids) {
        this.id = id;
        this.card_class = card_class;
        this.is_black = is_black;
        this.card_id = card_id;
        this.card_num_hex = card_num_hex;
        this.old_card_id = old_card_id;
        this.name = name;
        this.times = times;
        this.cycle_start = cycle_start;
        this.cycle_end = cycle_end;
        this.state = state;
        this.room_id = room_id;
        // Overrides the initializer value of 1, so a null argument leaves card_style null rather
        // than 1.
        this.card_style = card_style;
        this.call_lift_mode = call_lift_mode;
        this.key_mode = key_mode;
        this.swiping_card_num = swiping_card_num;
        this.through_floor_signal = through_floor_signal;
        this.can_visit_floor_signals = can_visit_floor_signals;
        this.card_qty = card_qty;
        this.card_ids = card_ids;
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

    /**
     * Stored as given; nothing here compares it with cycle_end or checks its format.
     */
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

    /**
     * Returns 1 on an object built with the no-argument constructor until setCard_style is called,
     * but may return null after the full constructor.
     */
    public Integer getCard_style() {
        return card_style;
    }

    public void setCard_style(Integer card_style) {
        this.card_style = card_style;
    }

    public Integer getCall_lift_mode() {
        return call_lift_mode;
    }

    /**
     * Accepts any Integer, including null or values outside the 0 to 2 modes described on the
     * field.
     */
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

    /**
     * No check that the value is one of the listed rule codes; an unlisted number is stored
     * unchanged.
     */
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

    /**
     * Keeps the string as passed, so a floor pattern like 1111001 is not checked for length or for
     * holding only 0 and 1.
     */
    public void setCan_visit_floor_signals(String can_visit_floor_signals) {
        this.can_visit_floor_signals = can_visit_floor_signals;
    }

    public Integer getCard_qty() {
        return card_qty;
    }

    /**
     * Setting the count does not touch card_ids, and setting card_ids does not update card_qty.
     */
    public void setCard_qty(Integer card_qty) {
        this.card_qty = card_qty;
    }

    public String getCard_ids() {
        return card_ids;
    }

    public void setCard_ids(String card_ids) {
        this.card_ids = card_ids;
    }

    /**
     * Kept separately from card_id; this class never converts between the two.
     */
    public String getCard_num_hex() {
        return card_num_hex;
    }

    public void setCard_num_hex(String card_num_hex) {
        this.card_num_hex = card_num_hex;
    }
}
