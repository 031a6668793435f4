/*
 * Bluetooth MAC reply; only the inherited result and sequence are parsed.
 */
package com.zallario.serialmodule.bean;

/**
 * Class: 蓝牙MAC结果返回
 */
public class RTA40BlueToothMac extends ReplyToA20Cmd{
	public RTA40BlueToothMac(byte[] data) {
		super(data);
	}
}
