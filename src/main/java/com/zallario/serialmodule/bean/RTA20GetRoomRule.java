/*
 * Stores the first mData byte as roomRule after the ReplyToA20Cmd constructor has handled the
 * frame.
 */
package com.zallario.serialmodule.bean;

public class RTA20GetRoomRule extends ReplyToA20Cmd {
    private byte roomRule;

    public RTA20GetRoomRule(byte[] bytes) {
        super(bytes);
        setRoomRule(mData[0]);
    }

    public byte getRoomRule() {
        return roomRule;
    }

    public void setRoomRule(byte roomRule) {
        this.roomRule = roomRule;
    }
}
