/*
 * Decodes a card-swipe frame into a card type and a normalised card number. The frame constructor
 * lets BaseCmd split the frame and reads the type and length from the first two payload bytes. It
 * keeps the rest as raw card bytes plus their hex text, and setcCardNumAfterCal then derives the
 * number according to the type. The other constructors build or copy a card without a frame.
 */
package com.zallario.serialmodule.bean;

import com.zallario.commonlib.utils.LogUtil;

import java.util.Arrays;

import lz.protocol.util.ByteUtil;

public class FromMCUCard extends BaseCmd {
    /**
     * IC卡
     */
    public static final int TYPE_IC = 1;
    /**
     * ID卡
     */
    public static final int TYPE_ID = 2;
    /**
     * 手机
     */
    public static final int TYPE_IPHONE_SER = 3;
    /**
     * NFC
     */
    public static final int TTPE_NFC = 4;
    /**
     * 身份证
     */
    public static final int TYPE_IDENTITY = 5;
    /**
     * CPU卡
     */
    public static final int TYPE_CPU = 6;
    // 开门方式：0进门 1外出
    public static final int OPEN_TYPE_ENTER = 0;
    public static final int OPEN_TYPE_GO_OUT = 1;
    private static final String TAG = "FromMCUCard";
    String oCard;
    private boolean isCheck = false;
    /**
     * 开门方式：0进门 1外出
     */
    private int openType = 0;
    /**
     * 单片机传过来的数据包长度
     */
    private int cLength;
    /**
     * 卡的原始类型
     */
    private byte cType;
    /**
     * 计算后的卡号
     */
    private String cCardNumAfterCal;
    /**
     * 没计算前的卡号数组
     */
    private byte[] bCard;
    /**
     * 没计算前的卡号
     */
    private String cCardNum;
    private int card_style;

    /**
     * Order matters: cType and oCard must be set before setcCardNumAfterCal, since it switches on
     * the type and the phone case cuts oCard. Needs at least 2 payload bytes.
     */
    public FromMCUCard(byte[] bytes, int openType) {
        super(bytes);
        this.openType = openType;
        cType = mData[0];
        // Masked to 0–255.
        cLength = mData[1] & 0xFF;
        bCard = new byte[mData.length - 2];
        System.arraycopy(mData, 2, bCard, 0, mData.length - 2);
        oCard = ByteUtil.bytesToHexStr(bCard);
        setcCardNumAfterCal(bCard);
        LogUtil.i(TAG, "<<1 接收到刷卡信息>>---" + "原始卡号:" + oCard + "--计算过后的卡号:" + cCardNumAfterCal +
                "----卡类型(1、IC 2、ID 3、手机 4、NFC、5：身份证 6、CPU):" + cType);
    }

    public FromMCUCard(byte cType, String cCardNumAfterCal, int way) {
        this.cType = cType;
        this.cCardNumAfterCal = cCardNumAfterCal;
        this.openType = way;
    }

    /**
     * Copies type, length and both numbers, but not openType, oCard or bCard. Because getmCardNum
     * returns oCard, cCardNum receives the source's hex text.
     */
    public FromMCUCard(FromMCUCard fromMCUCard) {
        this.cType = fromMCUCard.cType;
        this.cLength = fromMCUCard.getcLength();
        this.cCardNum = fromMCUCard.getmCardNum();
        this.cCardNumAfterCal = fromMCUCard.getcCardNumAfterCal();
    }

    public FromMCUCard() {

    }

    public String getcCardNumAfterCal() {
        return cCardNumAfterCal;
    }

    /**
     * A null array returns before anything is set. Types outside 1–6 leave both numbers unchanged.
     * Any exception, such as one from a too-short card array, is logged and leaves the fields as
     * far as they had been set.
     */
    public void setcCardNumAfterCal(byte[] bCard) {
        try {
            if (bCard == null)
                return;

            // Masked, so types at or above 0x80 compare as positive values.
            switch (cType & 0xff) {
                case TYPE_CPU:
                case TTPE_NFC:
                case TYPE_IDENTITY:
                    cCardNum = String.valueOf(ByteUtil.parseByteTolong(bCard));
                    cCardNumAfterCal = cCardNum;
                    break;
                case TYPE_IPHONE_SER:
                    // Uses the hex text oCard, not the parameter, and drops its first character.
                    cCardNumAfterCal = oCard.substring(1, oCard.length());
                    break;
                case TYPE_IC:
                    cCardNum = String.valueOf(ByteUtil.parseByteTolong(bCard));
                    // Keeps exactly 8 digits: 1234567890 becomes 34567890, and 12345 is padded to
                    // 00012345.
                    if (cCardNum.length() >= 8) {
                        cCardNumAfterCal = cCardNum.substring(cCardNum.length() - 8,
                                cCardNum.length());
                    } else if (cCardNum.length() < 8) {
                        cCardNumAfterCal = cCardNum;
                        // The bound stays fixed because cCardNum does not change, so the loop adds
                        // 8 minus its length zeros.
                        for (int i = 0; i < 8 - cCardNum.length(); i++) {
                            cCardNumAfterCal = "0" + cCardNumAfterCal;
                        }
                    }
                    break;
                case TYPE_ID:
                    // Drops the first card byte before conversion. An empty card array makes this
                    // size negative and throws, and the catch logs it.
                    byte[] bytes = new byte[bCard.length - 1];
                    System.arraycopy(bCard, 1, bytes, 0, bytes.length);
                    cCardNum = String.valueOf(ByteUtil.parseByteTolong(bytes));
                    cCardNumAfterCal = cCardNum;

                    if (cCardNum.length() >= 8) {
                        cCardNumAfterCal = cCardNum.substring(cCardNum.length() - 8,
                                cCardNum.length());
                    } else if (cCardNum.length() < 8) {
                        for (int i = 0; i < 8 - cCardNum.length(); i++) {
                            cCardNumAfterCal = "0" + cCardNumAfterCal;
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "解析门禁卡数据错误：" + e.getMessage());
        }
        toString();
    }

    @Override
    public String toString() {
        return "FromMCUCard{" +
                "oCard='" + oCard + '\'' +
                ", isCheck=" + isCheck +
                ", cType=" + cType +
                ", cLength=" + cLength +
                ", cCardNum='" + cCardNum + '\'' +
                ", bCard=" + Arrays.toString(bCard) +
                ", cCardNumAfterCal='" + cCardNumAfterCal + '\'' +
                ", openType=" + openType +
                ", card_style=" + card_style +
                '}';
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    /**
     * Returns the unsigned value, 0–255.
     */
    public int getcType() {
        return cType & 0xFF;
    }

    public void setcType(byte cType) {
        this.cType = cType;
    }

    public int getcLength() {
        return cLength;
    }

    public void setcLength(int cLength) {
        this.cLength = cLength;
    }

    /**
     * Returns the hex text oCard, while setmCardNum writes cCardNum instead.
     */
    public String getmCardNum() {
        return oCard;
    }

    public void setmCardNum(String oCard) {
        this.cCardNum = oCard;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getCard_style() {
        return card_style;
    }

    public void setCard_style(int card_style) {
        this.card_style = card_style;
    }
}
