/*
 * Reply to the cycle-check state command; inherited result and sequence only.
 */
package com.zallario.serialmodule.bean;

/**
 * 停止循环检测回执
 */
public class RTA20SetRecycleCheckState extends ReplyToA20Cmd {
	public RTA20SetRecycleCheckState(byte[] requestCmd) {
		super(requestCmd);
	}
}
