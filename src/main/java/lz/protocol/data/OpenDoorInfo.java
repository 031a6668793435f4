/*
 * Door-open message data: UdpBaseInfo's common fields plus a sender identifier and a message id,
 * both strings with plain accessors and no checks.
 */
package lz.protocol.data;

public class OpenDoorInfo extends UdpBaseInfo {
    // 如果是APP openDoor,则此项为手机号码， 如果是分机openDoor,则此项为分机号
    private String fromSip;
    private String msgId;

    public OpenDoorInfo() {
    }

    public String getFromSip() {
        return fromSip;
    }

    public void setFromSip(String fromSip) {
        this.fromSip = fromSip;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

}
