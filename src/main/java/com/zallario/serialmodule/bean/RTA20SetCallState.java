/*
 * Reply to a call-state update, holding just the inherited result and sequence.
 */
package com.zallario.serialmodule.bean;

public class RTA20SetCallState extends ReplyToA20Cmd {
	public RTA20SetCallState(byte[] requestCmd) {
		super(requestCmd);
	}
}
