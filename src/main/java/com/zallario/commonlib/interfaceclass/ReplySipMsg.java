/*
 * Accessors for the reply state of one message. It holds two identifiers (an int msgId and a
 * String messageID), upload and reply flags, a local picture path, an upload URL and key, an int
 * picture type, and the sender number.
 */
package com.zallario.commonlib.interfaceclass;

public interface ReplySipMsg {

    void setMsgId(int msgId);
    int getMsgID();
    boolean getIsUpUfile();
    void setIsUpUfile(boolean isUpUfile);
    boolean getIsReply();
    void setisReply(boolean reply);
    String getReplyLog();
    /**
     * Takes no argument, so the implementer builds the log text itself, and getReplyLog returns
     * it.
     */
    void setReplyLog();
    String getLocalPic();
    void setLocalPic(String localPic);
    /**
     * Sets the key only; this interface declares no getter for it.
     */
    void setUfilKey(String ufilekey);
    void setUfileUrl(String url);
    String getUfileUrl();
    int getPic_type();
    void setPic_type(int pic_type);
    String getFromSipNum();
    void setFromSipNum(String sipNum);
    void setMessageID(String messageID);
    String getMessageID();

}
