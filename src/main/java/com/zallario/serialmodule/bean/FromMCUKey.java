/*
 * Parses a single key press from the first payload byte and defines the key code values for keypad
 * keys, star and pound combinations, action keys and letter keys. The frame constructor goes
 * through BaseCmd, while the int constructor only records a touch key number.
 */
package com.zallario.serialmodule.bean;

public class FromMCUKey extends BaseCmd {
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
    public static final int KEY_STAR_SUBMMIT_HANGUP = 0x31;
    public static final int KEY_STAR_BACK = 0x32;

    public static final int KEY_STAR_PWD = 0x33;
    public static final int KEY_STAR_CALL = 0x34;
    public static final int KEY_STAR_CALL_STATE_8 = 0x35;
    public static final int KEY_STAR_PWD_STATE_8 = 0x36;
    public static final int KEY_WUYEHAO = 0x37;
    /**
     * These follow KEY_WUYEHAO in order, giving 0x38, 0x39 and 0x3A.
     */
    public static final int KEY_DISSRIGHTDIALOG = KEY_WUYEHAO + 1;
    public static final int KEY_SCAN = KEY_WUYEHAO + 2;
    public static final int KEY_STAR_REVOKE = KEY_WUYEHAO + 3;

    /**
     * 0x41 to 0x4A match the ASCII codes of 'A' to 'J'.
     */
    public static final byte KEY_A = 0x41;
    public static final byte KEY_B = 0x42;
    public static final byte KEY_C = 0x43;
    public static final byte KEY_D = 0x44;
    public static final byte KEY_E = 0x45;
    public static final byte KEY_F = 0x46;
    public static final byte KEY_G = 0x47;
    public static final byte KEY_H = 0x48;
    public static final byte KEY_I = 0x49;
    public static final byte KEY_J = 0x4A;

    private byte keyNum;
    /**
     * Set only by the int constructor. That path leaves keyNum at 0, so getKeyNum reports the same
     * value as KEY_0.
     */
    private int key_touch_num;

    /**
     * Needs a payload of at least one byte, or reading mData[0] throws
     * ArrayIndexOutOfBoundsException.
     */
    public FromMCUKey(byte[] bytes) {
        super(bytes);
        setKeyNum(mData[0]);
    }

    public FromMCUKey(int keyNum) {
        key_touch_num = keyNum;
    }

    public byte getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(byte keyNum) {
        // Code 0x0A is stored as 0x00, so both codes read as KEY_0, just as FromMCUAllKey treats
        // 0x0A as the digit 0.
        this.keyNum = keyNum == 0x0A ? 0x00 : keyNum;
    }
}
