/*
 * Builds the command of type 0x45 that sends a smash sensitivity to the MCU. The integer becomes a
 * hex string of at least four digits, and that string is split into payload bytes.
 */
package com.zallario.serialmodule.bean;

import com.zallario.commonlib.utils.LogUtil;

/**
 * des:上位机发送砸球灵敏度
 */

public class ToMCUSmashSensitivity extends ToMcuBaseCmd {

    public ToMCUSmashSensitivity(int mSensitivity) {
        setmType( (byte) 0x45) ;
        // For 300, intToHex gives "012c" and hex2byte gives the payload 0x01 0x2C.
        setmData(hex2byte(intToHex(mSensitivity)));
    }

    public String intToHex(int n) {
        StringBuilder sb = new StringBuilder();
        String prefix = "";
        String s1 = sb.append(prefix).append(Integer.toHexString(n)).toString();
        if (s1.length() < 4) {
            int count = 0;
            // Pads with leading zeros up to four digits; longer strings stay as they are.
            while (count < 4 && s1.length() != 4) {
                s1='0'+s1;
                count++;
            }

        }
        LogUtil.i("chenm","s1="+s1);
        return s1;
    }

    public static final byte[] hex2byte(String hex) throws IllegalArgumentException {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException();
        }
        char[] arr = hex.toCharArray();
        byte[] b = new byte[hex.length() / 2];
        // i advances twice per pass, so each two-digit pair fills one byte.
        for (int i = 0, j = 0, l = hex.length(); i < l; i++, j++) {
            String swap = "" + arr[i++] + arr[i];
            int byteint = Integer.parseInt(swap, 16) & 0xFF;
            b[j] = new Integer(byteint).byteValue();
        }
        return b;
    }

}
