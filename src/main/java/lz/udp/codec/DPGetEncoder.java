/*
 * Builds request packets, each made of the 23-byte header written by initHeader, a body from
 * offset 23, and a one-byte checksum in the last position. The checksum is computed from the whole
 * buffer while its last byte is still zero, then stored there.
 */
package lz.udp.codec;

import lz.protocol.util.ByteUtil;
import lz.protocol.util.CalculateUtil;

/**
 * @ClassName: DPGetEncoder
 * @Description: 请求报文编码类
 */
public class DPGetEncoder {

    /**
     * Writes the header layout that the decoders read, with the buffer size as the length byte and
     * the hex serial converted into 16 bytes at 7. Always returns 0.
     */
    public int initHeader(int ver,int from,short optCode,
                          short seqno,String serialNum,byte[] buffer) {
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
    // 单次随机长度
    public byte[] encodeKeepAlive(int ver, int from, short optCode, short seqno, int role,int regCnt, String serialNum)
    {
        // Math.random()*30+1 falls in [1,31) and truncates to 1..30, so keep-alive packets are 27
        // to 56 bytes long; for example, 0.5 gives 16, a 42-byte packet with the checksum at 41.
        // Bytes from 25 up to the checksum stay zero.
        int len = 26 + (int)(Math.random()*30 + 1) ;
        byte[] buffer = new byte[len] ;
        initHeader(ver,from,optCode,seqno,serialNum,buffer);
        ByteUtil.putByte(buffer,role,23);
        ByteUtil.putByte(buffer,regCnt,24);
        int checkCode = CalculateUtil.calculaterchecksum(0, buffer);
        ByteUtil.putByte(buffer, checkCode, len-1);
        return buffer ;
    }

    public byte[] encodeOpenDoor(int ver, int from, short seqno, int ackFlag,
                                 String serialNum) {
        byte[] buffer = new byte[25] ;
        // Opcode 2, with the one-byte ack flag at 23 and the checksum at 24.
        initHeader(ver,from,(short)2,seqno,serialNum,buffer);

        ByteUtil.putByte(buffer,ackFlag,23);
        int checkCode = CalculateUtil.calculaterchecksum(0, buffer);
        ByteUtil.putByte(buffer, checkCode, 24);
        return buffer;
    }

    public byte[] encodeSendCmd(int ver, int from, short seqno, String serialNum,
                                int pushCode) {
        byte[] buffer = new byte[25] ;
        initHeader(ver,from,(short)3,seqno,serialNum,buffer);

        // The push code is written as a single byte at 23, under opcode 3.
        ByteUtil.putByte(buffer,pushCode,23);
        int checkCode = CalculateUtil.calculaterchecksum(0, buffer);
        ByteUtil.putByte(buffer, checkCode, 24);
        return buffer;
    }

    public byte[] encodeSendCmdWithJson(int ver, int from, short seqno, String serialNum,
                                    int action) {
        byte[] buffer = new byte[25] ;
        initHeader(ver,from,(short)4,seqno,serialNum,buffer);

        // The action is also a single byte, under opcode 4, and no JSON body is added.
        ByteUtil.putByte(buffer,action,23);
        int checkCode = CalculateUtil.calculaterchecksum(0, buffer);
        ByteUtil.putByte(buffer, checkCode, 24);
        return buffer;
    }
}
