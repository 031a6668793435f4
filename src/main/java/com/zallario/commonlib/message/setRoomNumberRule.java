/*
 * Holds a room rule string given to its one constructor. A setter can replace it later, and
 * nothing here validates its content.
 */
package com.zallario.commonlib.message;

public class setRoomNumberRule {

    private String roomRule;

    public String getRoomRule() {
        return roomRule;
    }

    public void setRoomRule(String roomRule) {
        this.roomRule = roomRule;
    }

    public setRoomNumberRule(String roomRule) {
        this.roomRule = roomRule;
    }
}
