/*
 * Builds reply packets, each with the 23-byte header, a body from offset 23, and a trailing
 * checksum computed from the buffer. Reply opcodes are request opcodes 1 to 4 with the top bit
 * set, 0x8001 to 0x8004; the casts to short keep those bit patterns even though the values are
 * negative as Java shorts.
 */
package lz.udp.codec;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import lz.protocol.util.ByteUtil;
import lz.protocol.util.CalculateUtil;

/**
 * @ClassName: PDResultEncoder
 * @Description: 应答报文编码类
 */
public class PDResultEncoder {

    public PDResultEncoder() {

    }

    /**
     * Writes the same layout as DPGetEncoder.initHeader, but takes serialNum before seqno in its
     * parameter list.
     */
    public int initHeader(int ver,int from,short optCode,
                          String serialNum,short seqno,byte[] buffer) {
        short len = (short)buffer.length;
        ByteUtil.putByte(buffer,ver,0);
        ByteUtil.putByte(buffer,len,1);
        ByteUtil.putByte(buffer,from,2);
        ByteUtil.putShort(buffer,optCode,3);
        ByteUtil.putShort(buffer,seqno,5);
        byte[] serialNumByte = ByteUtil.hexStrToBytes(serialNum);
        ByteUtil.putBytes(buffer, serialNumByte, 7,16);
        return 0;
    }

    // res keepalive
    public byte[] encodeKeepAlive(int ver,int from, short seqno, String serialNum,int ackFlag
    ) {
        // 25 bytes: the header, the ack flag at 23 and the checksum at 24.
        byte[] buffer = new byte[25] ;

        initHeader(ver, from, (short) 0x8001, serialNum, seqno, buffer);
        ByteUtil.putByte(buffer,ackFlag,23);
        int checkCode = CalculateUtil.calculaterchecksum(0, buffer);
        ByteUtil.putByte(buffer, checkCode, 24);
        return buffer;
    }
    // res open
    public byte[] encodeOpenDoor(int ver,int from, short seqno, String serialNum,String fromSip, String msgId
    ) {
        // 38 bytes: a 9-byte SIP at 23, a 5-byte message id at 32 and the checksum at 37, the
        // offsets DPGetDecoder.decodeOpenDoor reads.
        byte[] buffer = new byte[38] ;
        initHeader(ver, from, (short) 0x8002, serialNum, seqno, buffer);
        ByteUtil.putBytes(buffer, ByteUtil.hexStrToBytes(fromSip), 23, 9);
        ByteUtil.putBytes(buffer, ByteUtil.hexStrToBytes(msgId), 32, 5);
        int checkCode = CalculateUtil.calculaterchecksum(0, buffer);
        ByteUtil.putByte(buffer, checkCode, 37);
        return buffer;
    }
    // res pushCode
    public byte[] encodeSendCmd(int ver,int from, short seqno, String serialNum,
                                int pushCode) {
        // 28 bytes: a four-byte push code at 23 to 26 and the checksum at 27.
        byte[] buffer = new byte[28] ;
        initHeader(ver, from, (short) 0x8003, serialNum, seqno, buffer);
        ByteUtil.putInt(buffer,pushCode,23);
        int checkCode = CalculateUtil.calculaterchecksum(0, buffer);
        ByteUtil.putByte(buffer, checkCode, 27);
        return buffer;
    }
    //res pushCode with json
    public byte[] encodeSendCmdWithJson(int ver,int from, short seqno, String serialNum,
                                int pushCode,String json) {
        byte[] bytes = null;
        int jsonLen = 0;
        // A null json leaves jsonLen at 0, so the body holds only the push code.
        if(json!=null){
            try {
                bytes = json.getBytes("UTF-8");
                System.out.println("设置内容:"+ Arrays.toString(bytes));
                jsonLen = bytes.length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        //长度不能超过1024
        if(jsonLen > 1024){
            return null;
        }
        // For example, "{}" is 2 bytes, giving a 30-byte buffer with the JSON at 27 to 28 and the
        // checksum at 29; DPGetDecoder.decodeSendCmdWithJson then reads 30 minus 28 = 2 bytes from
        // 27.
        int len = 28 + jsonLen;
        byte[] buffer = new byte[len] ;
        initHeader(ver, from, (short) 0x8004, serialNum, seqno, buffer);
        ByteUtil.putInt(buffer,pushCode,23);
        ByteUtil.putBytes(buffer,bytes,27,jsonLen);
        int checkCode = CalculateUtil.calculaterchecksum(0, buffer);
        ByteUtil.putByte(buffer, checkCode, buffer.length-1);
        return buffer;
    }
}
