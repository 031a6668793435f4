/*
 * Turns a frame whose payload is a sequence of key codes into a dialled number string, replaying
 * edits as they arrive. The byte constructor parses the frame through BaseCmd and then rebuilds
 * callNum from mData. The other constructor sets callNum and openType directly, without a frame.
 */
package com.zallario.serialmodule.bean;

import com.zallario.commonlib.utils.LogUtil;

public class FromMCUAllKey extends BaseCmd {
    /**
     * Of these constants, setCallNum consults only KEY_STAR and KEY_POUND; digit keys are matched
     * by value range instead.
     */
    public static final int KEY_STAR = 0x10;
    public static final int KEY_0 = 0x00;
    public static final int KEY_1 = 0x01;
    public static final int KEY_2 = 0x02;
    public static final int KEY_3 = 0x03;
    public static final int KEY_4 = 0x04;
    public static final int KEY_5 = 0x05;
    public static final int KEY_6 = 0x06;
    public static final int KEY_7 = 0x07;
    public static final int KEY_8 = 0x08;
    public static final int KEY_9 = 0x09;
    public static final int KEY_STAR_1 = 0x11;
    public static final int KEY_STAR_2 = 0x12;
    public static final int KEY_STAR_3 = 0x13;
    public static final int KEY_STAR_4 = 0x14;
    public static final int KEY_STAR_5 = 0x15;
    public static final int KEY_STAR_6 = 0x16;
    public static final int KEY_STAR_7 = 0x17;
    public static final int KEY_STAR_8 = 0x18;
    public static final int KEY_STAR_9 = 0x19;
    public static final int KEY_STAR_0 = 0x1A;
    public static final int KEY_POUND = 0x20;
    public static final int KEY_POUND_1 = 0x21;
    public static final int KEY_POUND_2 = 0x22;
    public static final int KEY_POUND_3 = 0x23;
    public static final int KEY_POUND_4 = 0x24;
    public static final int KEY_POUND_5 = 0x25;
    public static final int KEY_POUND_6 = 0x26;
    public static final int KEY_POUND_7 = 0x27;
    public static final int KEY_POUND_8 = 0x28;
    public static final int KEY_POUND_9 = 0x29;
    public static final int KEY_POUND_0 = 0x2A;
    public static final int KEY_STAR_POUND = 0x30;

    private String callNum;
    /**
     * Defaults to 1, and the frame constructor leaves it at that value.
     */
    private int openType = 1;

    public FromMCUAllKey(String callNum, int openType) {
        this.callNum = callNum;
        this.openType = openType;
    }

    public FromMCUAllKey(byte[] bytes) {
        super(bytes);
        setCallNum(mData);
    }

    public String getCallNum() {
        return callNum;
    }

    /**
     * Digits 0–9 are appended and 0x0A is appended as 0. KEY_STAR removes the last character, and
     * KEY_POUND and other codes above 9 are skipped. Example: 1, 2, 0x10, 3, 0x0A, 0x20 gives 1,
     * 12, 1, 13, 130, 130.
     */
    public void setCallNum(byte[] callNum) {
        StringBuilder sb = new StringBuilder();
        for (byte keyNum : callNum) {
            LogUtil.i("解析集体按键", "集体按键：" + keyNum);
            if (keyNum > 9) {
                if (keyNum == KEY_STAR) {
                    // A star on an empty number is ignored rather than failing.
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                } else if (keyNum == KEY_POUND) {

                } else if (keyNum == 0x0A) {
                    sb.append(0);
                }
            } else
                sb.append(keyNum);
        }
        this.callNum = sb.toString();
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    @Override
    public String toString() {
        return "FromMCUAllKey{" +
                "callNum='" + callNum + '\'' +
                '}';
    }
}
