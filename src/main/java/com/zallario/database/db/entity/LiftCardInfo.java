/*
 * Holds one lift card record as a mutable bean. It has nineteen fields, an empty constructor and
 * an all-fields constructor, getter and setter pairs, a toString over every field, and a shallow
 * clone. Every field is a Long, Integer or String, so all start as null and a clone shares only
 * unchangeable values with its source. A caller can therefore copy a record and then change the
 * copy through setters without touching the original.
 */
package com.zallario.database.db.entity;

public class LiftCardInfo implements Cloneable {

    private Long id;
    private Integer card_id;
    private String card_no;
    private Integer l_pkg;
    private Integer l_pkg_index;
    private Integer sync;
    /**
     * Both floor-signal fields are plain Strings. This class neither parses nor checks them, so
     * their format is set entirely by whatever code writes them.
     */
    private String through_floor_signals;
    private String can_visit_floor_signals;
    /**
     * The property name uses a capital A, so the accessors are getLift_Addr and setLift_Addr. Any
     * code that looks this property up by name must match that exact casing.
     */
    private String lift_Addr;
    private Integer call_lift_mode;
    private Integer key_mode;
    private Integer swiping_card_num;
    private String times;
    private Integer card_style;
    private Integer state;
    private Integer is_black;
    private Integer room_id;
    private String cycle_end;
    private String cycle_start;

    /**
     * There are nineteen positional arguments with runs of Integers, such as call_lift_mode,
     * key_mode and swiping_card_num, so swapped values compile silently. cycle_end comes before
     * cycle_start here.
     */
    public LiftCardInfo(Long id, Integer card_id, String card_no,
                        Integer l_pkg, Integer l_pkg_index, Integer sync, String through_floor_signals,
                        String can_visit_floor_signals, String lift_Addr, Integer call_lift_mode,
                        Integer key_mode, Integer swiping_card_num, String times, Integer card_style, Integer state,
                        Integer is_black, Integer room_id, String cycle_end, String cycle_start) {
        this.id = id;
        this.card_id = card_id;
        this.card_no = card_no;
        this.l_pkg = l_pkg;
        this.l_pkg_index = l_pkg_index;
        this.sync = sync;
        this.through_floor_signals = through_floor_signals;
        this.can_visit_floor_signals = can_visit_floor_signals;
        this.lift_Addr = lift_Addr;
        this.call_lift_mode = call_lift_mode;
        this.key_mode = key_mode;
        this.swiping_card_num = swiping_card_num;
        this.times = times;
        this.card_style = card_style;
        this.state = state;
        this.is_black = is_black;
        this.room_id = room_id;
        this.cycle_end = cycle_end;
        this.cycle_start = cycle_start;
    }

    /**
     * This leaves all nineteen fields null, including sync and state, so callers that unbox them
     * must set them first.
     */
    public LiftCardInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCard_id() {
        return card_id;
    }

    public void setCard_id(Integer card_id) {
        this.card_id = card_id;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public Integer getL_pkg() {
        return l_pkg;
    }

    public void setL_pkg(Integer l_pkg) {
        this.l_pkg = l_pkg;
    }

    public Integer getL_pkg_index() {
        return l_pkg_index;
    }

    public void setL_pkg_index(Integer l_pkg_index) {
        this.l_pkg_index = l_pkg_index;
    }

    public Integer getSync() {
        return sync;
    }

    public void setSync(Integer sync) {
        this.sync = sync;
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

    public String getLift_Addr() {
        return lift_Addr;
    }

    public void setLift_Addr(String lift_Addr) {
        this.lift_Addr = lift_Addr;
    }

    @Override
    public String toString() {
        // Concatenation prints null fields as null, and String values appear in single quotes. A
        // card with id 1 and card_no A1 and nothing else set prints LiftCardInfo{id=1,
        // card_id=null, card_no='A1', l_pkg=null and so on.
        return "LiftCardInfo{" +
                "id=" + id +
                ", card_id=" + card_id +
                ", card_no='" + card_no + '\'' +
                ", l_pkg=" + l_pkg +
                ", l_pkg_index=" + l_pkg_index +
                ", sync=" + sync +
                ", through_floor_signals='" + through_floor_signals + '\'' +
                ", can_visit_floor_signals='" + can_visit_floor_signals + '\'' +
                ", lift_Addr='" + lift_Addr + '\'' +
                ", call_lift_mode=" + call_lift_mode +
                ", key_mode=" + key_mode +
                ", swiping_card_num=" + swiping_card_num +
                ", times='" + times + '\'' +
                ", card_style=" + card_style +
                ", state=" + state +
                ", is_black=" + is_black +
                ", room_id=" + room_id +
                ", cycle_end='" + cycle_end + '\'' +
                ", cycle_start='" + cycle_start + '\'' +
                '}';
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

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public Integer getCard_style() {
        return card_style;
    }

    public void setCard_style(Integer card_style) {
        this.card_style = card_style;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * is_black is an Integer, not a boolean. Any value, including null, is stored, and this class
     * attaches no meaning to particular numbers.
     */
    public Integer getIs_black() {
        return is_black;
    }

    public void setIs_black(Integer is_black) {
        this.is_black = is_black;
    }

    public Integer getRoom_id() {
        return room_id;
    }

    public void setRoom_id(Integer room_id) {
        this.room_id = room_id;
    }

    public String getCycle_end() {
        return cycle_end;
    }

    public void setCycle_end(String cycle_end) {
        this.cycle_end = cycle_end;
    }

    public String getCycle_start() {
        return cycle_start;
    }

    public void setCycle_start(String cycle_start) {
        this.cycle_start = cycle_start;
    }

    /**
     * Object.clone copies each field reference into a new LiftCardInfo. Because Long, Integer and
     * String cannot change, setting a field on the copy leaves the original intact. The class
     * implements Cloneable, so the checked exception does not arise from Object.clone here, but
     * callers must still catch or declare it and cast the Object result.
     */
    @Override
    public Object clone()
            throws CloneNotSupportedException {
        return super.clone();
    }
}
