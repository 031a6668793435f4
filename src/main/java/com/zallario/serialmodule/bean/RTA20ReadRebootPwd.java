/*
 * Reads the reboot password reply: byte 6 is the digit count, and the eight bytes from offset 7
 * become a hex string, mirroring ToMCUSetRebootPwd's 9-byte payload.
 */
package com.zallario.serialmodule.bean;

import lz.protocol.util.ByteUtil;

/**
 * 读重启密码
 */
public class RTA20ReadRebootPwd extends ReplyToA20Cmd{
	private String pwdStr;//8字节的十六进制字符串
	private int pwdLength;//长度

	public RTA20ReadRebootPwd(byte[] requestCmd) {
		super(requestCmd);
		pwdLength = requestCmd[6] & 0xFF;
		byte[] pwds = new byte[8];
		// Always copies eight bytes whatever pwdLength holds, so a frame shorter than 15 bytes
		// throws.
		System.arraycopy(requestCmd, 7, pwds, 0, pwds.length);
		pwdStr = ByteUtil.bytesToHexStr(pwds);
	}

	public int getPwdLength() {
		return pwdLength;
	}

	public void setPwdLength(int pwdLength) {
		this.pwdLength = pwdLength;
	}

	public String getPwdStr() {
		return pwdStr;
	}

	public void setPwdStr(String pwdStr) {
		this.pwdStr = pwdStr;
	}
}
