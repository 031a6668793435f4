/*
 * Reply to the MCU update command, holding inherited result and sequence.
 */
package com.zallario.serialmodule.bean;

/**
 * 升级MCU
 */
public class RTA20UpdateMcu extends ReplyToA20Cmd {
	public RTA20UpdateMcu(byte[] requestCmd) {
		super(requestCmd);
	}

}
