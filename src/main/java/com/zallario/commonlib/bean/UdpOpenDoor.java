/*
 * Carries the fields of one door-open message: source and target numbers, message id, channel
 * number, a short sequence number and, if given, the remote IP and port. There is no no-argument
 * constructor, so each instance is built through one of the two constructors below. Every field
 * can still be changed later through its setter.
 */
package com.zallario.commonlib.bean;

public class UdpOpenDoor {
    /**
     * 消息来源类型
     */
    private String fromNumber;

    /**
     * 消息id
     */
    private String messageID;

    /**
     * 接收者的类型
     */
    private String toNumber;


    /**
     * 通道号
     */
    private int aisle;

    /**
     * 消息标志
     */
    private short seqno;

    /**
     * 远程ip
     */
    private String remoteip;
    /**
     * 远程端口
     */
    private int port;

    public String getFromNumber() {
        return fromNumber;
    }

    public void setFromNumber(String fromNumber) {
        this.fromNumber = fromNumber;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getToNumber() {
        return toNumber;
    }

    public void setToNumber(String toNumber) {
        this.toNumber = toNumber;
    }

    public int getAisle() {
        return aisle;
    }

    public void setAisle(int aisle) {
        this.aisle = aisle;
    }

    public short getSeqno() {
        return seqno;
    }

    /**
     * seqno is a short, so larger values must be cast by the caller and wrap to negatives: (short)
     * 40000 is stored as -25536.
     */
    public void setSeqno(short seqno) {
        this.seqno = seqno;
    }

    public String getRemoteip() {
        return remoteip;
    }

    public void setRemoteip(String remoteip) {
        this.remoteip = remoteip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Sets every field, including the remote address a reply or forward would need.
     */
    public UdpOpenDoor(String fromNumber, String messageID, String toNumber, int aisle, short seqno, String remoteip, int port) {
        this.fromNumber = fromNumber;
        this.messageID = messageID;
        this.toNumber = toNumber;
        this.aisle = aisle;
        this.seqno = seqno;
        this.remoteip = remoteip;
        this.port = port;
    }

    /**
     * Leaves remoteip null and port 0, so code reading the address from an instance built here
     * gets null and 0 until setRemoteip and setPort are called.
     */
    public UdpOpenDoor(String fromNumber, String messageID, String toNumber, int aisle, short seqno) {
        this.fromNumber = fromNumber;
        this.messageID = messageID;
        this.toNumber = toNumber;
        this.aisle = aisle;
        this.seqno = seqno;
    }
}
