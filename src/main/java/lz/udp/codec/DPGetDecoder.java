/*
 * Parses incoming UDP request packets into protocol data objects. Each decoder first checks a
 * minimum length, then fills the fixed 23-byte header through decodeHeaderInfo and reads its own
 * fields from offset 23 on. A packet below the minimum yields an object whose ack flag is 100, the
 * marker for a bad length.
 */
package lz.udp.codec;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import lz.protocol.data.HeartInfo;
import lz.protocol.data.OpenDoorInfo;
import lz.protocol.data.PushCmdInfo;
import lz.protocol.data.UdpBaseInfo;
import lz.protocol.util.ByteUtil;

/**
 * @ClassName: DPGetDecoder
 * @Description: 接收数据解码类
 */
public class DPGetDecoder {
    public DPGetDecoder() {

    }

    /**
     * The header holds the version at 0, the length at 1, the sender at 2, a two-byte opcode at 3,
     * a two-byte sequence number at 5, and 16 serial-number bytes at 7 to 22, kept as a hex
     * string. Returns 100 without touching basic when len is under 23, otherwise 0.
     */
    public int decodeHeaderInfo(byte[] buffer, int len, UdpBaseInfo basic)

    {
        int dpLen = 23; // DP报文头长度
        if(len < dpLen){
            return 100; // 100 错误包长度
        }
        basic.setVer(ByteUtil.getByte(buffer, 0)) ;
        basic.setLength(ByteUtil.getByte(buffer,1)) ;   // 报文长度
        basic.setFrom(ByteUtil.getByte(buffer, 2)) ;
        basic.setOptCode(ByteUtil.getShort(buffer, 3));
        basic.setSeqno(ByteUtil.getShort(buffer, 5)) ;
        byte[] serialNumByte = ByteUtil.getBytes(buffer, 7, 16);
        basic.setSerial_num(ByteUtil.bytesToHexStr(serialNumByte));
        return 0;
    }

    // KeepAlive
    public HeartInfo decodeKeepAlive(byte[] buffer, int len)
    {
        HeartInfo keepalive = new HeartInfo();
        if(len < 27){
            keepalive.setAckFlag(100); // 100 错误包长度
            return keepalive;
        }
        // 解析UDP基本信息内容
        decodeHeaderInfo(buffer,len,keepalive) ;
        // The body has the net mode at 23, the signal strength at 24 and the ack flag at 25.
        keepalive.setNetMode(ByteUtil.getByte(buffer, 23));
        keepalive.setNetStrength(ByteUtil.getByte(buffer, 24));
        keepalive.setAckFlag(ByteUtil.getByte(buffer, 25));  // 获取是否应答位
        return keepalive;
    }
    // open door
    public OpenDoorInfo decodeOpenDoor(byte[] buffer, int len)
    {
        OpenDoorInfo openInfo = new OpenDoorInfo();
        if(len < 25){
            openInfo.setAckFlag(100); // 100 错误包长度
            return openInfo;
        }
        // 解析UDP基本信息内容
        decodeHeaderInfo(buffer,len,openInfo) ;
        // The sender SIP is 9 bytes at 23 to 31 and the message id is 5 bytes at 32 to 36, both
        // kept as hex strings.
        openInfo.setFromSip(ByteUtil.bytesToHexStr(ByteUtil.getBytes(buffer, 23, 9)));
        openInfo.setMsgId(ByteUtil.bytesToHexStr(ByteUtil.getBytes(buffer, 32, 5)));
        return openInfo;
    }
    // push cmd
    public PushCmdInfo decodeSendCmd(byte[] buffer, int len)
    {
        PushCmdInfo pushInfo = new PushCmdInfo();
        if(len < 28){
            pushInfo.setAckFlag(100); // 100 错误包长度
            return pushInfo;
        }
        // 解析UDP基本信息内容
        decodeHeaderInfo(buffer,len,pushInfo) ;
        // The push code is a four-byte int at 23 to 26.
        pushInfo.setPushCode(ByteUtil.getInt(buffer, 23));
        return pushInfo;
    }

    public UdpBaseInfo decodeSendCmdWithJson(byte[] buffer, int len){
        UdpBaseInfo base = new UdpBaseInfo();
        if(len < 25){
            base.setAckFlag(100); // 100 错误包长度
            return base;
        }
        // 解析UDP基本信息内容
        decodeHeaderInfo(buffer,len,base) ;

        int action = ByteUtil.getInt(buffer, 23);
        base.setAction(action);
        try {
            System.out.println("解析内容:"+buffer.length + " length=" + len);
            // The JSON text starts after the action int at 23 to 26 and spans len minus 28 bytes;
            // for example, len 40 gives 12 bytes at 27 to 38, which leaves the last byte 39 out of
            // the text.
            byte[] content = ByteUtil.getBytes(buffer, 23+4, len - 28);
            System.out.println("解析内容:"+Arrays.toString(content));
            String convertJson = null;
            // Decoded as UTF-8, the same charset PDResultEncoder uses for the JSON body.
            convertJson = new String(content, "UTF-8");
            base.setContent(convertJson);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        base.setAckFlag(ByteUtil.getByte(buffer, len-2));  // 获取是否应答位
        return base;
    }
}
