/*
 * Parses one raw exit-device frame into header fields and a content slice as soon as it is
 * constructed, so subclasses can call getContent() in their own constructors right after
 * super(data) returns. Field offsets come from GoOutDeviceProtocolCtr. The frame must hold byte 1
 * at least MESSAGE_FIX_LENGTH and be at least CONTENT_POSITION plus the content length long.
 * Subclasses turn the content into card or password models.
 */
package com.zallario.serialmodule.goout;

public class GoOutBase {
    private int dataLen;
    private byte[] data;
    private byte[] content;
    private byte orderCode;
    private String dstAddr;
    private String nativeAddr;
    private byte funCode;


    public GoOutBase(byte[] data) {
        this.data = data;
        parseData();
    }

    public void parseData(){
        dataLen = data[1] & 0xFF;
        // Content length is byte 1 minus MESSAGE_FIX_LENGTH, so a byte 1 of 22 gives 12 content
        // bytes. A byte 1 below 10 gives a negative size and throws, which is why functionDispatch
        // checks lengths before any subclass is built.
        content = new byte[dataLen - GoOutDeviceProtocolCtr.MESSAGE_FIX_LENGTH];
        orderCode = data[2];
        dstAddr =  "" + ((data[GoOutDeviceProtocolCtr.DST_ADDR_POSITION]&0xFF) + (data[GoOutDeviceProtocolCtr.DST_ADDR_POSITION+1]&0xFF) + (data[GoOutDeviceProtocolCtr.DST_ADDR_POSITION+2]&0xFF) + (data[GoOutDeviceProtocolCtr.DST_ADDR_POSITION+3]&0xFF));
        nativeAddr = "" + ((data[GoOutDeviceProtocolCtr.NATIVE_ADDR_POSITION]&0xFF) + (data[GoOutDeviceProtocolCtr.NATIVE_ADDR_POSITION+1]&0xFF) + (data[GoOutDeviceProtocolCtr.NATIVE_ADDR_POSITION+2]&0xFF) + (data[GoOutDeviceProtocolCtr.NATIVE_ADDR_POSITION+3]&0xFF));
        funCode = data[GoOutDeviceProtocolCtr.FUCTION_POSITION];
        // Copies content from offset 12. Because the total frame length is byte 1 plus 3, this
        // leaves the last frame byte out of content.
        System.arraycopy(data,GoOutDeviceProtocolCtr.CONTENT_POSITION,content,0,dataLen - GoOutDeviceProtocolCtr.MESSAGE_FIX_LENGTH);
    }

    /**
     * Hex-encodes byteNum bytes starting at offset. With completion false, single-digit bytes lose
     * their leading zero: {0x12, 0x05} gives "125", but "1205" with completion true. Null or empty
     * input gives "".
     */
    public String bytesToHexStr (byte[] bytes, int offset, int byteNum, boolean completion) {
        StringBuilder resultStr = new StringBuilder("");
        if (!(bytes != null && bytes.length > 0))
            return "";
        int endByte = byteNum + offset;
        for (int i = offset; i < endByte; i++) {
            String str = Integer.toHexString(bytes[i] & 255);
            if (completion && str.length() < 2)
                resultStr.append(0);
            resultStr.append(str);
        }
        return resultStr.toString();
    }

    public String getNativeAddr() {
        return nativeAddr;
    }

    public String getDstAddr() {
        return dstAddr;
    }

    public byte getFunCode() {
        return funCode;
    }

    public byte[] getData() {
        return data;
    }

    public byte getOrderCode() {
        return orderCode;
    }

    public byte[] getContent() {
        return content;
    }

    public int getDataLen() {
        return dataLen;
    }
}
