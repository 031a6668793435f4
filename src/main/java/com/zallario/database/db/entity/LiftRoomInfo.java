/*
 * Holds one room-level lift record as a mutable bean with an empty constructor, an all-fields
 * constructor, getter and setter pairs, and a toString that prints every field. Unlike the card
 * and householder records, most of its fields are primitives. Only id, can_visit, usetime,
 * room_lift_signals, lift_addr and room_name can be null; every other field defaults to zero.
 */
package com.zallario.database.db.entity;

public class LiftRoomInfo {

    private Long id;
    private int repair;
    private int room_id;
    private int through;
    private String can_visit;
    /**
     * count is a short, so it holds -32768 to 32767. An int passed to setCount needs a cast that
     * wraps around; for example, (short) 40000 becomes -25536.
     */
    private short count;
    private String usetime;
    private int l_pkg;
    private int l_pkg_index;
    private String room_lift_signals;
    /**
     * sync is a primitive int, so an unset value reads as 0 and cannot be told apart from an
     * explicit 0. This differs from the nullable sync in LiftCardInfo.
     */
    private int sync;
    private String lift_addr;
    private String room_name;

    /**
     * The arguments are positional with runs of ints, such as repair, room_id and through, or
     * l_pkg and l_pkg_index, so swapped values compile silently. An int argument for count needs a
     * cast to short.
     */
    public LiftRoomInfo(Long id, int repair, int room_id,
                        int through, String can_visit, short count,
                        String usetime, int l_pkg, int l_pkg_index,
                        String room_lift_signals, int sync, String lift_addr, String room_name) {
        this.id = id;
        this.repair = repair;
        this.room_id = room_id;
        this.through = through;
        this.can_visit = can_visit;
        this.count = count;
        this.usetime = usetime;
        this.l_pkg = l_pkg;
        this.l_pkg_index = l_pkg_index;
        this.room_lift_signals = room_lift_signals;
        this.sync = sync;
        this.lift_addr = lift_addr;
        this.room_name = room_name;
    }

    /**
     * This leaves id and the Strings null and every primitive field at 0.
     */
    public LiftRoomInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getRepair() {
        return repair;
    }

    public void setRepair(int repair) {
        this.repair = repair;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public int getThrough() {
        return through;
    }

    public void setThrough(int through) {
        this.through = through;
    }

    public String getCan_visit() {
        return can_visit;
    }

    public void setCan_visit(String can_visit) {
        this.can_visit = can_visit;
    }

    public short getCount() {
        return count;
    }

    public void setCount(short count) {
        this.count = count;
    }

    public String getUsetime() {
        return usetime;
    }

    public void setUsetime(String usetime) {
        this.usetime = usetime;
    }

    public int getL_pkg() {
        return l_pkg;
    }

    public void setL_pkg(int l_pkg) {
        this.l_pkg = l_pkg;
    }

    public int getL_pkg_index() {
        return l_pkg_index;
    }

    public void setL_pkg_index(int l_pkg_index) {
        this.l_pkg_index = l_pkg_index;
    }

    public String getRoom_lift_signals() {
        return room_lift_signals;
    }

    public void setRoom_lift_signals(String room_lift_signals) {
        this.room_lift_signals = room_lift_signals;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public String getLift_addr() {
        return lift_addr;
    }

    public void setLift_addr(String lift_addr) {
        this.lift_addr = lift_addr;
    }

    @Override
    public String toString() {
        // room_name is printed last even though its accessors come after this method. A null
        // String prints as 'null' inside the quotes.
        return "LiftRoomInfo{" +
                "id=" + id +
                ", repair=" + repair +
                ", room_id=" + room_id +
                ", through=" + through +
                ", can_visit='" + can_visit + '\'' +
                ", count=" + count +
                ", usetime='" + usetime + '\'' +
                ", l_pkg=" + l_pkg +
                ", l_pkg_index=" + l_pkg_index +
                ", room_lift_signals='" + room_lift_signals + '\'' +
                ", sync=" + sync +
                ", lift_addr='" + lift_addr + '\'' +
                ", room_name='" + room_name + '\'' +
                '}';
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }
}
