/*
 * Base for parsed replies from entry devices. The constructor splits a raw frame into header
 * fields and a content slice. Each subclass then calls its own parseContent from its constructor,
 * after super has filled content, to read that slice, and bytesToHexStr is shared for turning
 * bytes into text.
 */
package com.zallario.serialmodule.enterInto.bean;

public abstract class EnterIntoBase {
    private String nativeAddr; //本机地址
    private String dstAddr; //目标机器地址
    private byte funCode;//功能码
    private byte[] data;//返回数据
    private byte orderCode;//指令头
    private byte[] content;//内容
    private int dataLen;

    public EnterIntoBase(byte[] data){
        this.data = data;
        parseData();
    }

    abstract void parseContent();

    /**
     * Byte 1 is the length, byte 2 the order code, bytes 3-6 and 7-10 the addresses, and byte 11
     * the function code. Frames under 12 bytes get empty content and leave the other fields unset.
     */
    public void parseData(){
        if (data.length < 12) {
            content = new byte[0];
            return;
        }
        dataLen = data[1];
        // Takes the smaller of the declared length minus 10 and the bytes present after the
        // header, never below 0. For example, a 20-byte frame declaring 14 yields 4 content bytes.
        int contentLen = Math.max(0, Math.min(dataLen - 10, data.length - 12));
        content = new byte[contentLen];
        orderCode = data[2];
        nativeAddr = "" + (data[3] + data[4] + data[5] + data[6]);
        dstAddr = "" + (data[7] + data[8] + data[9] + data[10]);
        funCode = data[11];
        System.arraycopy(data, 12, content, 0, contentLen);
    }

    public String bytesToHexStr(byte[] src, int index, int length, boolean isConnet) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return "";
        }
        int end = Math.min(index + length, src.length);
        for (int i = Math.max(index, 0); i < end; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // With padding, byte 0x05 becomes "05"; without it, "5".
            if (isConnet && hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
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

    public byte[] getContent(){
        return content;
    }

    public int getDataLen() {
        return dataLen;
    }
}
