package com.zallario.heartbeart;

/**
 * 传输字段协议码
 */
public class ProtocolCode {

    //协议头控制码字段
    public static final int PROTOCOL_KEEPALIVE_EQ_TO_SERVER = 0x01;  //心跳包 设备->服务器
    /**
     * Each server-to-device code is the device-to-server code with bit 15 set, so 0x02 becomes
     * 0x8002.
     */
    public static final int PROTOCOL_KEEPALIVE_SERVER_TO_EQ = 0x8001;  //心跳 回复 服务器->设备
    public static final int PROTOCOL_OPENDOOR_EQ_TO_SERVER = 0x02;  //开门指令 设备->服务器
    public static final int PROTOCOL_OPENDOOR_SERVER_TO_EQ = 0x8002;  //开门 指令 确认 服务器->设备
    public static final int PROTOCOL_SENDCMD_EQ_TO_SERVER = 0x03;  //普通指令 设备->服务器
    public static final int PROTOCOL_SENDCMD_SERVER_TO_EQ = 0x8003;  //普通指令 确认 服务器->设备
}
