/*
 * Parses the MCU's version reply. Bytes 6 and 7 of the frame are kept as unsigned high and low
 * parts and are also joined into a dotted hex string. The constructor logs a hex dump of the
 * frame, then fills the fields through the setters.
 */
package com.zallario.serialmodule.bean;

import com.zallario.commonlib.utils.LogUtil;

import java.util.Locale;

/**
 * Class: 读MCU版本 返回
 */
public class RTA20ReadMCUVersion extends ReplyToA20Cmd {
    private String mcu_version;
    private int vHeight;
    private int vLow;

    public RTA20ReadMCUVersion(byte[] requestCmd) {
        super(requestCmd);
        LogUtil.d("RTA20ReadMCUVersion", "读MCU版本数据：" + getMessageString(requestCmd));
        setvHeight(requestCmd[6]);
        setvLow(requestCmd[7]);
        mcu_version = HexString_BCD_VERSION(new byte[]{requestCmd[6], requestCmd[7]});
    }

    /**
     * Joins the bytes as uppercase hex with a dot after every byte but the last, and pads only the
     * last byte to two digits; {0x01, 0x05} gives "1.05" and {0x12, 0x0A} gives "12.0A".
     */
    public static String HexString_BCD_VERSION(byte[] data) {
        String ret = "";
        for (int i = 0; i < data.length; i++) {
            String temp = Integer.toHexString(data[i] & 0xFF);
            if (i == data.length - 1) {

                if (temp.toUpperCase(Locale.getDefault()).length() == 1
                        || temp.toUpperCase(Locale.getDefault()).equals("0")) {
                    ret += "0" + temp.toUpperCase(Locale.getDefault());
                } else {
                    ret += temp.toUpperCase(Locale.getDefault());
                }
            } else {
                ret += temp.toUpperCase(Locale.getDefault()) + ".";
            }
        }
        return ret;
    }

    public String getVersion() {
        return mcu_version;
    }

    public int getvHeight() {
        return vHeight;
    }

    public void setvHeight(byte height) {
        // Masked to 0..255, so the byte 0x9A reads as 154, not -102.
        this.vHeight = height & 0xff;
    }

    /**
     * Log dump is lowercase, unpadded and space separated, so {0xAD, 0x05} gives "ad 5 ".
     */
    private String getMessageString(byte[] arg0) {
        String result = "";
        for (int i = 0; i < arg0.length; i++) {
            result += Integer.toHexString(arg0[i] & 0xFF) + " ";
        }
        return result;
    }

    public int getvLow() {
        return vLow;
    }

    public void setvLow(byte low) {
        this.vLow = low & 0xff;
    }
}
