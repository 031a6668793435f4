/*
 * Builds the binary UDP heartbeat frame: a fixed header, connection mode and signal strength,
 * random padding, and a trailing checksum, with a wrapping sequence number as the message id.
 */
package com.zallario.heartbeart.udp;

import lz.protocol.data.LzCode;
import lz.protocol.util.ByteUtil;
import lz.protocol.util.CalculateUtil;

public class UdpByteProtrolUtils {

    /**
     * Layout: version at byte 0, length at 1, encryption type at 2, command id at 3 and message id
     * at 5, then the hex-decoded serial written into bytes 7 to 22. Always returns 0.
     */
    public static int initHeader(int version, int encryptType, short commandId, short messageId, String terminalSn, byte[] datas) {
        int bufflen = datas.length;
        short datalen = (short) bufflen;
        ByteUtil.putByte (datas, version, 0);
        ByteUtil.putByte (datas, datalen, 1);
        ByteUtil.putByte (datas, encryptType, 2);
        ByteUtil.putShort (datas, commandId, 3);
        ByteUtil.putShort (datas, messageId, 5);
        byte[] macs = ByteUtil.hexStrToBytes (terminalSn);
        ByteUtil.putBytes (datas, macs, 7, 16);
        return 0;
    }
    /**
     *  心跳封包
     * */

    public static byte[] encodeKeepAlive(int packetEncodeType, int packetEncryptType, short commandId, int connectMode, int intensity, String macAddress) {
        // 1 to 30 padding bytes give frames of 27 to 56 bytes. A draw of 0.5 yields 16, so the
        // frame is 42 bytes with its checksum at index 41.
        int bytesLength = (int)(Math.random () * 30.0D + 1.0D);
        byte[] result = new byte[bytesLength+26];
        UdpByteProtrolUtils.initHeader(packetEncodeType, packetEncryptType, commandId, getSeqno(), macAddress, result);
        ByteUtil.putByte(result, connectMode, 23);
        ByteUtil.putByte(result, intensity, 24);
        ByteUtil.putByte(result, CalculateUtil.calculaterchecksum(0, result), result.length - 1);
        return result;
    }

    /**
     * Once the counter reaches 32767 it is reset to -32768 before being returned, so 32767 itself
     * is never handed out.
     */
    public synchronized static short getSeqno() {
        if (LzCode.SEQNO_CODE == Short.MAX_VALUE) {
            LzCode.SEQNO_CODE = Short.MIN_VALUE;
        }
        return LzCode.SEQNO_CODE++;
    }



}
