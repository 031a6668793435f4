/*
 * Builds a type 0x39 command with a 3-byte payload: the address type, then the bytes
 * ByteUtil.hexStrToBytes parses from addr.
 */
package com.zallario.serialmodule.bean;

import lz.protocol.util.ByteUtil;

/**
 * Description: 从A20经串口到MCU
 */
public class ToMCUSetCallAddr extends ToMcuBaseCmd {
    /**
     * Static and shared, so the type of the last command constructed wins.
     */
    public static volatile byte addrType;
    public static final byte ADDR_HOUSE    = 0x01;
    public static final byte ADDR_MANAGER  = 0x02;
    public ToMCUSetCallAddr(byte type,String addr) {
        setAddrType(type);
        this.setmType((byte) 0x39);

        byte[] cmd = new byte[3];
        cmd[0] = type;

        byte[] honse = ByteUtil.hexStrToBytes(addr);
        // Parsed bytes fill positions 1 and 2. If fewer bytes are parsed, the rest stay zero; more
        // than two throw ArrayIndexOutOfBoundsException.
        System.arraycopy(honse,0,cmd,1,honse.length);

        this.setmData(cmd);

    }

    public static byte getAddrType() {
        return addrType;
    }

    public static void setAddrType(byte addrType) {
        ToMCUSetCallAddr.addrType = addrType;
    }


}
