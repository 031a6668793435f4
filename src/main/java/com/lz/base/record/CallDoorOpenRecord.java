/*
 * Describes a network-triggered door open linked to a SIP exchange between a phone number
 * (fromSipNum) and a device number (toSipNum), and saves it as a PhoneOpenDoorLog row. The door
 * result, picture key, follow-picture key and ystemp live in the DoorOpenRecode parent fields.
 * Verification, reply state, message ID, error type and login name live here. The ReplySipMsg
 * setters let the reply path fill in both sets of fields. upRecord converts the flags to 0/1
 * columns, tags the row as NETWORK_ONE_KEY, inserts it through DbHandle and posts UploadLog(7).
 */
package com.lz.base.record;

import android.text.TextUtils;
import android.util.Log;

import com.zallario.commonlib.bean.UdpOpenDoor;
import com.zallario.commonlib.interfaceclass.ReplySipMsg;
import com.zallario.commonlib.message.UploadLog;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.PhoneOpenDoorLog;

import org.greenrobot.eventbus.EventBus;

/**
 * 呼叫开门日志上传流程
 */
public class CallDoorOpenRecord extends DoorOpenRecode implements ReplySipMsg {
    /**
     * Kept, printed and read back through getOpenType, but upRecord writes NETWORK_ONE_KEY
     * whatever this holds.
     */
    int openType;
    private static final String TAG = CallDoorOpenRecord.class.getName();
    String fromSipNum, toSipNum; //手机端和设备端sip
    boolean isVerify;// 是否可通过
    /**
     * msgID (an int) and messageID (a String) are separate values; only messageID reaches msg_id
     * in the stored log.
     */
    int msgID;
    /**
     * This field, not the parent's picLocalPath, decides photo_result in upRecord. setLocalPic and
     * setLocalpicPath both write it.
     */
    String localpicPath;
    boolean isUpUflie;
    String ufileUrl;
    private boolean isReply;
    private String messageID;
    private String openLoginName;
    /**
     * Starts null and has no default. It must be set before upRecord, which calls getIntValue() on
     * it.
     */
    OPEN_ERROR_TYPE open_error_type;
    private int alise;
    private UdpOpenDoor udpOpendoorInfo;

    public UdpOpenDoor getUdpOpendoorInfo() {
        return udpOpendoorInfo;
    }

    public void setUdpOpendoorInfo(UdpOpenDoor udpOpendoorInfo) {
        this.udpOpendoorInfo = udpOpendoorInfo;
    }

    public OPEN_ERROR_TYPE getOpen_error_type() {
        return open_error_type;
    }

    public void setOpen_error_type(OPEN_ERROR_TYPE open_error_type) {
        this.open_error_type = open_error_type;
    }

    public int getAlise() {
        return alise;
    }

    public void setAlise(int alise) {
        this.alise = alise;
    }

    public String getToSipNum() {
        return toSipNum;
    }

    public void setToSipNum(String toSipNum) {
        this.toSipNum = toSipNum;
    }

    public String getLocalpicPath() {
        return localpicPath;
    }

    public void setLocalpicPath(String picPath) {
        this.localpicPath = picPath;
    }

    public String getOpenLoginName() {
        return openLoginName;
    }

    public void setOpenLoginName(String openLoginName) {
        this.openLoginName = openLoginName;
    }


    /**
     * setReply and setisReply both write the same flag.
     */
    public void setReply(boolean reply) {
        this.isReply = reply;
    }

    @Override
    public String getFromSipNum() {
        return fromSipNum;
    }

    @Override
    public void setFromSipNum(String fromSipNum) {
        this.fromSipNum = fromSipNum;
    }

    public boolean isVerify() {
        return isVerify;
    }

    public void setVerify(boolean verify) {
        isVerify = verify;
    }


    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }


    @Override
    public void setMsgId(int msgId) {
        this.msgID = msgId;
    }


    @Override
    public void setLocalPic(String path) {
        this.localpicPath = path;
    }


    @Override
    public boolean getIsUpUfile() {
        return isUpUflie;
    }

    @Override
    public int getMsgID() {
        return msgID;
    }

    public void setMsgID(int msgID) {
        this.msgID = msgID;
    }

    @Override
    public String getLocalPic() {
        return localpicPath;
    }

    @Override
    public void setIsUpUfile(boolean resust) {
        this.isUpUflie = resust;
    }

    @Override
    public void setPic_type(int type) {

    }

    @Override
    public int getPic_type() {
        return 0;
    }


    @Override
    public String getUfileUrl() {
        return ufileUrl;
    }

    @Override
    public void setUfileUrl(String ufilKey) {
        this.ufileUrl = ufilKey;
    }

    @Override
    public void setisReply(boolean isReply) {
        this.isReply = isReply;
    }

    @Override
    public boolean getIsReply() {
        return isReply;
    }

    @Override
    public void setReplyLog() {
        // Passes this record's toString together with the parent's super.toString to LogUtil.d;
        // nothing else is stored.
        LogUtil.d(TAG, "将日志写入到文件系统里" + this.toString() + "   " + super.toString());
    }

    @Override
    public String getReplyLog() {
        return null;
    }

    @Override
    public String getMessageID() {
        return messageID;
    }

    @Override
    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    /**
     * Lists only this class's fields. Parent values such as isDoorOpen, ufileKey and ystemp are
     * left out, so getInfoJson does not show them either.
     */
    @Override
    public String toString() {
        return "CallDoorOpenRecord{" +
                "openType=" + openType +
                ", fromSipNum='" + fromSipNum + '\'' +
                ", toSipNum='" + toSipNum + '\'' +
                ", isVerify=" + isVerify +
                ", msgID=" + msgID +
                ", localpicPath='" + localpicPath + '\'' +
                ", isUpUflie=" + isUpUflie +
                ", ufileUrl='" + ufileUrl + '\'' +
                ", isReply=" + isReply +
                ", messageID='" + messageID + '\'' +
                ", openLoginName='" + openLoginName + '\'' +
                ", open_error_type=" + open_error_type +
                ", alise=" + alise +
                ", udpOpendoorInfo=" + udpOpendoorInfo +
                '}';
    }

    @Override
    public void setUfilKey(String url) {
        // Writes the parent's ufileKey, which upRecord stores as pic_key. getUfileUrl and
        // setUfileUrl use the separate ufileUrl field.
        this.ufileKey = url;
    }

    @Override
    public void setUfileFollowKey(String ufileFollowKey) {
        this.ufileFollowKey = ufileFollowKey;
    }


    @Override
    public void setFollow_picLocalPath(String follow_picLocalPath) {
        this.follow_picLocalPath = follow_picLocalPath;

    }

    @Override
    public String getInfoJson() {
        return this.toString();
    }


    @Override
    public void upRecord() {
        boolean isReply;
        // This local shadows the field: it is true when localpicPath is non-empty and sets
        // photo_result, while this.isReply still sets is_reply.
        isReply = !TextUtils.isEmpty(localpicPath);
        // Logged before the row is built, so it shows the field values as they stand when upRecord
        // starts.
        LogUtil.d(TAG + "UDPOPENDOOR", "<<5 日志  手机SIP：" + fromSipNum + "  设备sip  是否合法:" + isVerify + "  MessageID:" + messageID + " 拍照结果:" + isReply + "  picKey:" + ufileKey + "  ufileFollowKey:" + ufileFollowKey + "  ufile上传结果:" + isUpUflie + "  是否回复手机：" + this.isReply + "  开门时间" + getDate() + "  开门结果：" + isDoorOpen + " 手腕温度：" + ystemp);


        PhoneOpenDoorLog log = new PhoneOpenDoorLog();

        // The parent's isDoorOpen sets eq_is_success. Below, isVerify, not the error type, sets
        // is_lawful.
        if (this.isDoorOpen) {
            log.setEq_is_success(1);
        } else {
            log.setEq_is_success(0);
        }

        log.setEq_occur_time(getDate());

        if (isVerify) {
            log.setIs_lawful(1);
        } else {
            log.setIs_lawful(0);
        }

        if (this.isReply) {
            log.setIs_reply(1);
        } else {
            log.setIs_reply(0);
        }

        log.setMsg_id(messageID);

        if (isReply) {
            log.setPhoto_result(1);
        } else {
            log.setPhoto_result(0);
        }

        log.setPic_key(ufileKey);
        log.setFollowpic_key(ufileFollowKey);
        log.setYstemp(ystemp);

        if (isUpUflie) {
            log.setUp_ufile_result(1);
        } else {
            log.setUp_ufile_result(0);
        }

        log.setEq_fail_code(open_error_type.getIntValue());
        log.setOpen_type(OPEN_TYPE.NETWORK_ONE_KEY.getmValue());
        // login_name comes from openLoginName, not from either SIP number.
        log.setLogin_name(openLoginName);

        Log.d(TAG, "upRecord: " + log.toString());
        // Same order and event code as the phone-open record: insert first, then post
        // UploadLog(7).
        DbHandle.getInstance().addOneCallOpenDoorLog(log);
        EventBus.getDefault().post(new UploadLog(7));

    }
}
