/*
 * Reply to setting the open time; only inherited result and sequence.
 */
package com.zallario.serialmodule.bean;

/**
 * 设置开门时间对象
 */
public class RTA20SetOpenTime extends ReplyToA20Cmd {

	public RTA20SetOpenTime(byte[] requestCmd) {
		super(requestCmd);
	}
}
