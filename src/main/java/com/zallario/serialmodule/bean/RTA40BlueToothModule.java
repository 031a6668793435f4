/*
 * Bluetooth module reply; only the inherited result and sequence are parsed.
 */
package com.zallario.serialmodule.bean;

/**
 * Class: 蓝牙模块结果返回
 */
public class RTA40BlueToothModule extends ReplyToA20Cmd {
    public RTA40BlueToothModule(byte[] data) {
        super(data);
    }
}
