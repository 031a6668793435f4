/*
 * The result of a door-open request, built either with a UdpOpenDoor object or with a short
 * sequence number. Whichever one is left out keeps its default, null for udpopendoor or 0 for
 * seqno, so a seqno of 0 can also mean it was never given.
 */
package com.lz.base.message;

import com.zallario.commonlib.bean.UdpOpenDoor;

public class UdpOpenDoorRst {
    private boolean openRst; //开门结果 true成功
    private UdpOpenDoor udpopendoor;
    /**
     * Being a short, it holds only values from -32768 to 32767.
     */
    private short seqno;

    public UdpOpenDoorRst(boolean openRst, UdpOpenDoor udpopendoor) {
        this.openRst = openRst;
        this.udpopendoor = udpopendoor;
    }

    public UdpOpenDoorRst(boolean openRst, short seqno) {
        this.openRst = openRst;
        this.seqno = seqno;
    }

    public boolean isOpenRst() {
        return openRst;
    }

    public void setOpenRst(boolean openRst) {
        this.openRst = openRst;
    }

    public UdpOpenDoor getUdpopendoor() {
        return udpopendoor;
    }

    public void setUdpopendoor(UdpOpenDoor udpopendoor) {
        this.udpopendoor = udpopendoor;
    }

    public short getSeqno() {
        return seqno;
    }

    public void setSeqno(short seqno) {
        this.seqno = seqno;
    }
}
