/*
 * Describes one card swipe and saves it as a CardOpenDoorRecord row. Callers set the card number
 * and class, an open time string, the check result, the picture keys and the door result through
 * setters. upRecord maps these to columns and may rewrite the check result when the door did not
 * open. It then inserts the row through DbHandle, posts UploadLog(1) and logs a summary.
 * CARD_CHECK_RST holds the integer error codes, and the REFUSE_* constants repeat most of those
 * codes as plain ints.
 */
package com.lz.base.record;

import com.zallario.commonlib.message.UploadLog;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.CardOpenDoorRecord;

import org.greenrobot.eventbus.EventBus;

public class CardOpenRecord extends RecordImpl {
    private static final String TAG = CardOpenRecord.class.getName();

    /**
     * 卡号
     */
    private String cardNum;

    /**
     * 卡种类
     */
    private int cardClass;

    /**
     * 开门时间
     */
    private String openTime;


    /**
     * 是否通过验证 true(通过)，false(不通过)
     */
    private boolean isVerify;

    /**
     * 是否开门 true（成功），false（失败）
     */
    private boolean isOpen = false;

    private String picKey;

    private String piclocalPath;

    /**
     * Starts as DEFAULT (code 1). upRecord leaves DEFAULT as it is, so a check result that was
     * never set is stored as error code 1.
     */
    private CARD_CHECK_RST cardCheckRst = CARD_CHECK_RST.DEFAULT;

    private int openType;

    private boolean isIndependent;

    private String follow_picKey;

    private String follow_piclocalPath;

    private String ystemp;

    /**
     * REFUSE_OK and -1 to -6 match CARD_CHECK_RST codes. REFUSE_ILLEGALITY (-7) has no enum
     * member, so setCardCheckRst(-7) stores DEFAULT.
     */
    public static final int REFUSE_OK = 0;  //通过
    public static final int REFUSE_NO_CARD = -1;  //无卡
    public static final int REFUSE_NO_POWER = -2;  //无权限
    public static final int REFUSE_DISABLE = -3;  //未到期，权限禁用
    public static final int REFUSE_BLACK = -4;  //黑名单
    public static final int REFUSE_MCU_NOREPLY = -5;  //MCU无回应
    public static final int REFUST_NO_REMOTECARD = -6;  //校验卡片远程协议耗时错误
    public static final int REFUSE_ILLEGALITY = -7;  //非法开门

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setCardCheckRst(CARD_CHECK_RST cardCheckRst) {
        this.cardCheckRst = cardCheckRst;
    }

    public CARD_CHECK_RST getCardCheckRst() {
        return cardCheckRst;
    }

    public void setCardCheckRst(int cardCheckRst) {
        // Codes not in the enum fall back to DEFAULT: setCardCheckRst(0) gives SUCCESS, and
        // setCardCheckRst(42) gives DEFAULT.
        this.cardCheckRst = CARD_CHECK_RST.mapIntToValue(cardCheckRst);
    }

    // ===================图片文件相关数据=======================
    public String getPiclocalPath() {
        return piclocalPath;
    }

    public void setPiclocalPath(String pickey) {
        this.piclocalPath = pickey;
    }


    public boolean isVerify() {
        return isVerify;
    }

    public void setVerify(boolean verify) {
        isVerify = verify;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public int getCardClass() {
        return cardClass;
    }

    public void setCardClass(int cardClass) {
        this.cardClass = cardClass;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getPicKey() {
        return picKey;
    }

    public void setPicKey(String picKey) {
        this.picKey = picKey;
    }

    public boolean isIndependent() {
        return isIndependent;
    }

    public void setIndependent(boolean independent) {
        isIndependent = independent;
    }

    public String getFollow_picKey() {
        return follow_picKey;
    }

    public void setFollow_picKey(String follow_picKey) {
        this.follow_picKey = follow_picKey;
    }

    public String getFollow_piclocalPath() {
        return follow_piclocalPath;
    }

    public void setFollow_piclocalPath(String follow_piclocalPath) {
        this.follow_piclocalPath = follow_piclocalPath;
    }

    public String getYstemp() {
        return ystemp;
    }

    public void setYstemp(String ystemp) {
        this.ystemp = ystemp;
    }

    @Override
    public void upRecord() {
        CardOpenDoorRecord record = new CardOpenDoorRecord();

        record.setCard_class(cardClass);
        record.setCard_number(cardNum);
        record.setOpen_type(openType);

        if (isOpen) {
            record.setIs_success(1);
        } else {
            // A failed open is stored as 2, not 0.
            record.setIs_success(2);
        }

        // Example: a check result of SUCCESS (0) with isOpen false becomes MCU_NOREPLY (-5) and is
        // stored as error code -5. The field itself is overwritten, so getCardCheckRst and
        // toString also show MCU_NOREPLY afterwards. Every other code, including DEFAULT, passes
        // through unchanged.
        if (cardCheckRst.getIntValue() == 0 && !isOpen) {// 当校验通过情况下，如果没有开门成功，是mcu没有返回
            cardCheckRst = CARD_CHECK_RST.mapIntToValue(-5);
        }

        record.setError_code(cardCheckRst.getIntValue());

        // occur_time takes the caller's openTime string as it is, while the phone-open records use
        // getDate().
        record.setOccur_time(openTime);

        record.setPic_key(picKey);
        record.setFollowpic_key(follow_picKey);


        record.setYstemp(ystemp);

        record.setIsIndependent(isIndependent);
        DbHandle.getInstance().addCardOpenDoorLog(record);
        // Event code 1 here, against 7 for the phone-open records.
        EventBus.getDefault().post(new UploadLog(1));
        // Logged after the insert and the post, so it shows cardCheckRst after any rewrite above.
        LogUtil.d(TAG + "_CARDOPENDOOR", "<<8 日志上传>> 卡开门信息 卡种：" + cardClass
                + "  卡号：" + cardNum
                + "  开门时间：" + openTime
                + "  是否开门成功：" + isOpen
                + " picKey:" + picKey
                + "  follow_picKey:" + follow_picKey
                + " 错误类型：" + cardCheckRst
                + " 开门类型："+openType
                + "  手腕温度:" + ystemp);
    }

    @Override
    public String toString() {
        return "CardOpenRecord{" +
                "cardNum='" + cardNum + '\'' +
                ", cardClass=" + cardClass +
                ", openTime='" + openTime + '\'' +
                ", isVerify=" + isVerify +
                ", isOpen=" + isOpen +
                ", picKey='" + picKey + '\'' +
                ", piclocalPath='" + piclocalPath + '\'' +
                ", cardCheckRst=" + cardCheckRst +
                ", openType=" + openType +
                ", isIndependent=" + isIndependent +
                ", follow_picKey='" + follow_picKey + '\'' +
                ", follow_piclocalPath='" + follow_piclocalPath + '\'' +
                ", ystemp='" + ystemp + '\'' +
                '}';
    }

    @Override
    public String getInfoJson() {
        return null;
    }

    public enum CARD_CHECK_RST {

        DEFAULT(1),

        SUCCESS(0), //开门成功


        /*
        开门失败
         */
        NO_CARD(-1),//无卡
        NO_POWER(-2),   // 没有权限
        NO_INDATE(-3),  // 未到有效期
        IN_BLACK(-4),   // 在黑名单中

        /*
        远程协议耗时
         */
        REMOTE_FAILE(-6),//校验卡片远程协议失败
        /**
         * Being declared after REMOTE_FAILE (-6) does not affect mapIntToValue, because every code
         * in the enum is distinct.
         */
        MCU_NOREPLY(-5),//MCU无回应

        ;

        private int mIntValue;

        CARD_CHECK_RST(int mIntValue) {
            this.mIntValue = mIntValue;
        }

        /**
         * Scans values() in order and returns the member whose code equals intValue, or DEFAULT
         * when none matches.
         */
        public static CARD_CHECK_RST mapIntToValue(final int intValue) {
            for (final CARD_CHECK_RST rst : values()) {
                if (intValue == rst.getIntValue()) {
                    return rst;
                }
            }
            return DEFAULT;
        }

        public int getIntValue() {
            return mIntValue;
        }
    }


}
