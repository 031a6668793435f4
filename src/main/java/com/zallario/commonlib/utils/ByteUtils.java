package com.zallario.commonlib.utils;

import lz.protocol.util.ByteUtil;

/**
 * 字节工具
 */
public class ByteUtils {

    /**
     * 一个字节转两位十六进制，如 0x0A 转为 "0a"
     */
    public static String byteToHex(byte b) {
        // The output format depends entirely on ByteUtil.byteToHexStr.
        return ByteUtil.byteToHexStr(b);
    }
}
