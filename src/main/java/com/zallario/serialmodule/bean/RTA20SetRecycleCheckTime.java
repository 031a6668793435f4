/*
 * Reply to setting the check interval; only inherited result and sequence.
 */
package com.zallario.serialmodule.bean;

/**
 * 设置状态循环检测间隔时间回执
 */
public class RTA20SetRecycleCheckTime extends ReplyToA20Cmd {
	public RTA20SetRecycleCheckTime(byte[] requestCmd) {
		super(requestCmd);
	}
}
