/*
 * Decodes the MCU's reply to a parameter read. Byte 6 names which parameter came back, and byte 7
 * holds its value (bytes 7 and 8 for the check time). Only the field for that parameter is set;
 * the others keep their defaults of false or 0, so callers should check getpType first.
 */
package com.zallario.serialmodule.bean;

import lz.protocol.util.CalculateUtil;

public class RTA20ReadParam extends ReplyToA20Cmd {
	private byte pType;// 参数类型
	private boolean pBackLight;// 背光状态 True 打开 / False 关闭
	private int pOpenTime;// 开门时间，单位‘s’
	private boolean pCanReadCard;// 读刷卡参数
	private int pRecycleTime;// 故障监测时间
	private boolean pIsRecycle;// 回执启用禁用

	public RTA20ReadParam(byte[] requestCmd) {
		super(requestCmd);
		pType = requestCmd[6];
		// The type codes are the ones ToMCUReadParam sends; an unknown type leaves every value
		// field unset.
		switch (pType) {
		case ToMCUReadParam.BACK_LIGHT:
			pBackLight = requestCmd[7] == 1;
			break;
		case ToMCUReadParam.OPEN_DOOR_TIME:
			// Unsigned, so the open time ranges from 0 to 255 seconds, the same range
			// ToMCUSetOpenTime sends.
			pOpenTime = requestCmd[7] & 0xFF;
			break;
		case ToMCUReadParam.CARD_ISABLE_TOREAD:
			pCanReadCard = requestCmd[7] == 1;
			break;
		case ToMCUReadParam.CYCLE_CHECK_TIME:
			pRecycleTime = CalculateUtil.ParseSrlLength(requestCmd[7],
					requestCmd[8]);
			break;
		case ToMCUReadParam.CYCLE_CHECK_STATE:
			// Here 2 means enabled, matching STARTCYCLECHECK in ToMCUSetRecycleCheckState; 1 or
			// any other value reads as false.
			pIsRecycle = requestCmd[7] == 2;
			break;
		default:
			break;
		}
	}

	@Override
	public String toString() {
		return "RTA20ReadParam [pType=" + pType + ", pBackLight=" + pBackLight
				+ ", pOpenTime=" + pOpenTime + ", pCanReadCard=" + pCanReadCard
				+ ", pRecycleTime=" + pRecycleTime + ", pIsRecycle="
				+ pIsRecycle + "]";
	}

	public byte getpType() {
		return pType;
	}

	public void setpType(byte pType) {
		this.pType = pType;
	}

	public boolean ispBackLight() {
		return pBackLight;
	}

	public void setpBackLight(boolean pBackLight) {
		this.pBackLight = pBackLight;
	}

	public int getpOpenTime() {
		return pOpenTime;
	}

	public void setpOpenTime(int pOpenTime) {
		this.pOpenTime = pOpenTime;
	}

	public boolean ispCanReadCard() {
		return pCanReadCard;
	}

	public void setpCanReadCard(boolean pCanReadCard) {
		this.pCanReadCard = pCanReadCard;
	}

	public int getpRecycleTime() {
		return pRecycleTime;
	}

	public void setpRecycleTime(int pRecycleTime) {
		this.pRecycleTime = pRecycleTime;
	}

	public boolean ispIsRecycle() {
		return pIsRecycle;
	}

	public void setpIsRecycle(boolean pIsRecycle) {
		this.pIsRecycle = pIsRecycle;
	}

}
