/*
 * Holds the state of one SIP-requested snapshot: the reply message id, requester SIP number, local
 * picture path, upload flag, URL, key, picture type and message id. Several setters also act as
 * progress points that write the whole state to the debug log through setReplyLog. SipCallRecord
 * later reads only the ufile key.
 */
package com.lz.base.record;

import android.text.TextUtils;

import com.zallario.commonlib.interfaceclass.ReplySipMsg;
import com.zallario.commonlib.utils.LogUtil;

/**
 * 描 述：sip抓拍状态类
 */

public class SipTakePhotoLog implements ReplySipMsg {
    private static final String Tag = SipTakePhotoLog.class.getName();
    int msgID;// 回复的sip服务的包中的ID

    String localPath;//本地存放路径
    String fromSipnum;//收到抓拍请求的SIP号
    private int pic_type;
    private boolean isUpUflie;
    private String ufileUrl;
    private boolean isReply;
    private String messageID;

    private String ufileKey;

    public SipTakePhotoLog() {
    }


    @Override
    public void setMsgId(int msgID) {
        this.msgID = msgID;
    }

    @Override
    public int getMsgID() {
        return msgID;
    }

    @Override
    public void setLocalPic(String localPath) {
        // An empty or null path is not stored. The current state is logged instead, and any
        // earlier path stays in place.
        if (TextUtils.isEmpty(localPath)) {
            setReplyLog();
        } else {
            this.localPath = localPath;
        }

    }

    @Override
    public String getLocalPic() {
        return localPath;
    }

    @Override
    public void setFromSipNum(String fromSipnum) {
        this.fromSipnum = fromSipnum;

    }

    @Override
    public String getFromSipNum() {
        return fromSipnum;
    }

    @Override
    public void setIsUpUfile(boolean isUpUflie) {
        this.isUpUflie = isUpUflie;
        // Only a false upload flag triggers the log line, and success is recorded silently.
        if (!isUpUflie) setReplyLog();
    }


    @Override
    public boolean getIsUpUfile() {
        return isUpUflie;
    }

    @Override
    public void setUfileUrl(String ufileUrl) {
        this.ufileUrl = ufileUrl;
    }

    @Override
    public String getUfileUrl() {
        return ufileUrl;
    }


    @Override
    public void setisReply(boolean isReply) {
        this.isReply = isReply;
        // Every reply update is logged, whether true or false.
        setReplyLog();
    }

    @Override
    public boolean getIsReply() {
        return isReply;
    }


    /**
     * Writes toString at debug level, and nothing else is stored.
     */
    @Override
    public void setReplyLog() {
        LogUtil.d(Tag, "写入到日志系统  " + toString());
    }


    /**
     * Always returns null, because the log text is not kept.
     */
    @Override
    public String getReplyLog() {
        return null;
    }


    /**
     * ufileKey, pic_type and messageID are left out of this text.
     */
    @Override
    public String toString() {
        return "SipTakePhotoLog [msgID=" + msgID + ", localPath=" + localPath + ", fromSipnum=" + fromSipnum
                + ", isUpUflie=" + isUpUflie
                + ", ufileUrl=" + ufileUrl
                + ", isReply=" + isReply + "]";
    }


    @Override
    public void setUfilKey(String key) {
        this.ufileKey = key;

    }

    /**
     * Not an interface override; SipCallRecord.upRecord reads it to fill pic_key.
     */
    public String getUfileKey() {
        return ufileKey;
    }

    @Override
    public int getPic_type() {
        return pic_type;
    }

    @Override
    public void setPic_type(int pic_type) {
        this.pic_type = pic_type;
    }

    @Override
    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    @Override
    public String getMessageID() {
        return messageID;
    }
}
