/*
 * Callback interface through which received MCU frame bytes reach clients.
 */
package com.rensanex.vdp.mcu;

/**
 * 从mcu获取数据接口
 * length为数据中的有效长度
 * */
public interface FrameListener
{
    public void onReceive(byte[] bytes , int index ,int length);
}
