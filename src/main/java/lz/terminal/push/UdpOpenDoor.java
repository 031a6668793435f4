/*
 * Holds the fields of one UDP door-open message: sender and receiver numbers, a message id, an
 * aisle number, a short sequence number and, optionally, the remote IP and port. Both constructors
 * set the five message fields. Only the seven-argument constructor sets remoteip and port; with
 * the other, they stay null and 0 until their setters are called. The getters and setters read and
 * write the fields directly, with no checks.
 */
package lz.terminal.push;

/**
 * udp开门实体
 */
public class UdpOpenDoor {
    private String fromNumber;
    private String messageID;
    private String toNumber;
    private int aisle;
    /**
     * Stored as a short, so it holds values from -32768 to 32767.
     */
    private short seqno;
    private String remoteip;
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
     * Leaves remoteip null and port 0 until setRemoteip and setPort are called.
     */
    public UdpOpenDoor(String fromNumber, String messageID, String toNumber, int aisle, short seqno) {
        this.fromNumber = fromNumber;
        this.messageID = messageID;
        this.toNumber = toNumber;
        this.aisle = aisle;
        this.seqno = seqno;
    }
}
