/*
 * Describes one SIP state update. The main state comes from the SIP_STATE constants, and separate
 * fields hold the hang-up type, the calling state, the dial state and the related number text. The
 * constructor gives each instance the next value of a static counter as its index. The grouped
 * setters (setHungup, setCalling, setDial, setConnect) fill the fields that belong to one state
 * together, and the other fields keep 0 or null.
 */
package com.zallario.commonlib.message;

public class ToUISip {  // 发送给UI的SIP消息


	public static final int SIP_STATE_DIAL = 1;

	public static final int SIP_STATE_CALLING = 2;

	public static final int SIP_STATE_CONNECT = 3;

	public static final int SIP_STATE_HUNGUP = 4;

	/**
	 * The sub-state codes fall into separate ranges by group: 18 and 19 for calling, 33 to 36 for
	 * dialling, and 65 to 68 for hang-up.
	 */
	public static final int CALLING_GET_USER = 18;
	
	public static final int CALLING_NO_USER =19;
	
	public static final int HUNGUP_BY_TERMINAL = 65;
	
	//呼叫超时
	public static final int HUNGUP_OVER_TIME = 66;
	
	//拒绝接听
	public static final int HUNGUP_REFUSE = 67;

	public static final int HUNGUP_NOT_FUND = 68;

	public static final int DIAL_ADDNUM = 33; //拨号时输入
	public static final int DIAL_REDUCENUM = 34;
	public static final int DIAL_UN_CALL = 35; //未发呼叫
	public static final int DIAL_ERROR_NUM = 36;

	/**
	 * These values go into a char field, so they are small numeric chars from 1 to 7, not
	 * printable digits, and toString prints them as raw characters.
	 */
	public static final char MODE_NO_CHANGE = 1;

	/**切换编号模式，切换到手机号**/
	public static final char MODE_PRO_CHANGETO_PHONE = 4;

	/**切换编号模式，切换到门牌号**/
	public static final char MODE_PRO_CHANGETO_ROOM = 5;

	public static final char MODE_PRO_CURMODE_PHONE = 6;

	public static final char MODE_PRO_CURMODE_ROOM = 7;

	/** 自动切换到编号模式到手机号 **/
	public static final char MODE_AUTO_TO_PHONE = 2;

	/** 自动切换到编号模式到门牌号**/
	public static final char MODE_AUTO_TO_ROOM = 3;

	private char mode;

	/**
	 * Shared by every instance and package-private. Its only reset is the wrap in the constructor.
	 */
	static int Index;
	public int index;


	public ToUISip(int sipState)
	{
		this.sipState = sipState;
		
		// Index is an int and so can never exceed Integer.MAX_VALUE. The check is true only when
		// Index equals MAX_VALUE, and resetting it to 0 makes the next index 1 instead of
		// overflowing to a negative value.
		if(Index>=Integer.MAX_VALUE)
			Index = 0;
		
		// Uses pre-increment, so the first instance gets index 1. For example, after three
		// constructions Index is 3 and the third instance holds 3.
		index = ++Index;
	}
	private int sipState;

	private int hungupType;
	private int callingState;
	private int dialState;
	private String inputNumber;

	public int getSipState() {
		return sipState;
	}

	public void setSipState(int sipState) {
		this.sipState = sipState;
	}
	
	/**
	 * Sets hungupType and inputNumber together but leaves sipState as the constructor or
	 * setSipState set it.
	 */
	public void setHungup(int type, String number){
		this.hungupType =type;
		this.inputNumber =number;
	}

	public int getHungupType() {
		return hungupType;
	}

	public void setHungupType(int hungupType) {
		this.hungupType = hungupType;
	}

	public void setCallingState(int callingState) {
		this.callingState = callingState;
	}

	/**
	 * Only stores the number, since there is no separate field for connect detail.
	 */
	public void setConnect(String numStr){
		this.inputNumber=numStr;
	}

	public void setCalling(int calling, String numStr) {
		this.callingState = calling;
		this.inputNumber = numStr;
	}

	public int getCallingState() {
		return callingState;
	}

	/**
	 * Overwrites inputNumber, which the hang-up, calling and connect setters also write, so
	 * whichever grouped setter runs last decides its value.
	 */
	public void setDial(int dialState, String input, char mode) {
		this.dialState = dialState;
		this.inputNumber = input;
		this.mode = mode;
	}

	public int getDialState() {
		return dialState;
	}

	public void setDialState(int dialState) {
		this.dialState = dialState;
	}

	public String getInputNumber() {
		return inputNumber;
	}

	public void setInputNumber(String inputNumber) {
		this.inputNumber = inputNumber;
	}

	public char getMode() {
		return mode;
	}

	public void setMode(char mode) {
		this.mode = mode;
	}

	@Override
	public String toString() {
		return "ToUISip{" +
				"sipState=" + sipState +
				", index=" + index +
				", hungupType=" + hungupType +
				", callingState=" + callingState +
				", dialState=" + dialState +
				", inputNumber='" + inputNumber + '\'' +
				", mode=" + mode +
				'}';
	}
}
