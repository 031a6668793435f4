/*
 * Carries message text plus optional type, text size and delay integers, chosen through one of
 * three constructors. Any value a constructor omits stays 0. Only msg has a setter, so the other
 * three values are fixed after construction.
 */
package com.zallario.commonlib.message;

public class ToastMsg {
	public static final int TOAST_LONG = 1;
	/**
	 * Package-private rather than private, so other classes in this package can read it directly.
	 */
	String msg;
	private int type;
	private int textSize;
	private int delay;

	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	public ToastMsg(String msg){
		this.msg = msg;
	}

	public ToastMsg(String msg, int type) {
		this.msg = msg;
		this.type = type;
	}

	public ToastMsg(String msg, int type, int textSize, int delay) {
		this.msg = msg;
		this.type = type;
		this.textSize = textSize;
		this.delay = delay;
	}
	public int getType() {
		return type;
	}
	public int getTextSize() {
		return textSize;
	}
	public int getDelay() {
		return delay;
	}
	/**
	 * Prints only msg and type, leaving out textSize and delay.
	 */
	@Override
	public String toString() {
		return "ToastMsg{" +
				"msg='" + msg + '\'' +
				", type=" + type +
				'}';
	}
}
