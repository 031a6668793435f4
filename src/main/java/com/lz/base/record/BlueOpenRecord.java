/*
 * Describes one BLUE_ONE_KEY or BLUE_PRESS_KEY door open by a phone and saves it as a
 * PhoneOpenDoorLog row. The constructor fixes pwd, phone and openType and sets a default messageID
 * and error type. Callers then set the open result, error type, reply flag, picture keys and
 * ystemp, and finally call upRecord. upRecord turns each flag into a 0/1 column, inserts the row
 * through DbHandle and then posts an UploadLog event with code 7 on the default EventBus.
 */
package com.lz.base.record;

import android.text.TextUtils;

import com.zallario.commonlib.message.UploadLog;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.PhoneOpenDoorLog;

import org.greenrobot.eventbus.EventBus;

public class BlueOpenRecord extends RecordImpl {
    private static final String TAG = BlueOpenRecord.class.getName();


    private String messageID;
    private String pwd;
    private String phone;
    private int openType;
    /**
     * Set by setOpen to the wall-clock millis of that call. It appears only in toString and is
     * never written to the stored log.
     */
    private long openTime = 0;
    private boolean isUpUfile;
    private String ufileKey;
    OPEN_ERROR_TYPE errorType;
    /**
     * The reply flag set through setReply; upRecord writes it to is_reply.
     */
    private boolean isReply = false;
    private String localpicPath;
    private boolean isOpen;
    private String ufilefollowKey;
    private String localfollowpicPath;
    private String ystemp;

    public BlueOpenRecord(String pwd, String phone, int openType) {
        this.pwd = pwd;
        this.phone = phone;
        this.openType = openType;
        // The default ID is whole seconds since the epoch, as a decimal string: 12345678 ms
        // becomes "12345". Two records created in the same second share an ID unless setMessageID
        // replaces it.
        messageID = (System.currentTimeMillis() / 1000) + "";
        // Starting at OTHERS means is_lawful is 0 unless setErrorType(SUCCESS) is called. The
        // value must stay non-null, because upRecord calls getIntValue() on it for the fail code.
        errorType = OPEN_ERROR_TYPE.OTHERS;
    }

    public OPEN_ERROR_TYPE getErrorType() {
        return errorType;
    }

    public void setErrorType(OPEN_ERROR_TYPE errorType) {
        this.errorType = errorType;
    }

    public boolean isReply() {
        return isReply;
    }

    public void setReply(boolean reply) {
        isReply = reply;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public void setLocalpicPath(String localpicPath) {
        this.localpicPath = localpicPath;
    }

    public String getUfilefollowKey() {
        return ufilefollowKey;
    }

    public void setUfilefollowKey(String ufilefollowKey) {
        this.ufilefollowKey = ufilefollowKey;
    }

    public String getLocalfollowpicPath() {
        return localfollowpicPath;
    }

    public void setLocalfollowpicPath(String localfollowpicPath) {
        this.localfollowpicPath = localfollowpicPath;
    }

    public String getYstemp() {
        return ystemp;
    }

    public void setYstemp(String ystemp) {
        this.ystemp = ystemp;
    }

    @Override
    public void upRecord() {
        boolean isReply;
        // This local shadows the field. It is true when a local photo path is non-empty and drives
        // photo_result, while this.isReply drives is_reply.
        isReply = !TextUtils.isEmpty(localpicPath);
        PhoneOpenDoorLog log = new PhoneOpenDoorLog();
        log.setLogin_name(phone);

        if (isOpen) {
            log.setEq_is_success(1);
        } else {
            log.setEq_is_success(0);
        }
        // The occur time is whatever RecordImpl.getDate() returns when upRecord runs; openTime
        // plays no part here.
        log.setEq_occur_time(getDate());

        if (errorType == OPEN_ERROR_TYPE.SUCCESS) {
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
        log.setFollowpic_key(ufilefollowKey);
        log.setYstemp(ystemp);

        if (isUpUfile) {
            log.setUp_ufile_result(1);
        } else {
            log.setUp_ufile_result(0);
        }

        log.setEq_fail_code(errorType.getIntValue());
        // openType 1 maps to BLUE_ONE_KEY, and any other value, including 0 or 2, maps to
        // BLUE_PRESS_KEY.
        log.setOpen_type(openType == 1 ? OPEN_TYPE.BLUE_ONE_KEY.getmValue() : OPEN_TYPE.BLUE_PRESS_KEY.getmValue());
        LogUtil.d(TAG + "BLUETOOTOPENDOOR", "<<6 蓝牙开门日志>>  " + this.toString());
        // The insert call comes before the UploadLog(7) post, so the event is sent only after the
        // row has been handed to DbHandle.
        DbHandle.getInstance().addOneCallOpenDoorLog(log);
        EventBus.getDefault().post(new UploadLog(7));
    }

    @Override
    public String getInfoJson() {
        return null;
    }


    public String getPhone() {
        return phone;
    }


    public boolean isUpUfile() {
        return isUpUfile;
    }

    public void setUpUfile(boolean upUfile) {
        isUpUfile = upUfile;
    }

    public String getUfileKey() {
        return ufileKey;
    }

    public void setUfileKey(String ufileKey) {
        this.ufileKey = ufileKey;
    }

    public int getOpenType() {
        return openType;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
        // Each call re-stamps openTime, so it holds the time of the last setOpen, not the first.
        this.openTime = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        // pwd is printed as *** when set and as null when unset, so this string, which is passed
        // to LogUtil in upRecord, never carries the password text.
        return "BlueOpenRecord{" +
                "messageID='" + messageID + '\'' +
                ", pwd='" + (pwd == null ? null : "***") + '\'' +
                ", phone='" + phone + '\'' +
                ", openType=" + openType +
                ", isOpen=" + isOpen +
                ", openTime=" + openTime +
                ", isUpUfile=" + isUpUfile +
                ", ufileKey='" + ufileKey + '\'' +
                ", errorType=" + errorType +
                ", isReply=" + isReply +
                ", localpicPath='" + localpicPath + '\'' +
                ", ufilefollowKey='" + ufilefollowKey + '\'' +
                ", localfollowpicPath='" + localfollowpicPath + '\'' +
                ", ystemp='" + ystemp + '\'' +
                '}';
    }


}
