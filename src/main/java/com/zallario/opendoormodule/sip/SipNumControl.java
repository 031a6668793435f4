/*
 * Abstract contract for keypad calling: digit, star and pound keys, buffer clearing, reset, door
 * opening and a timer hook.
 */
package com.zallario.opendoormodule.sip;

public abstract class SipNumControl {
	// 存储呼叫号码
	static String sipNumber;

	// 数字录入
	public abstract String NumberInput(int num);

	// *号键操作
	public abstract String StarKeyDo();

	// #号键操作
	public abstract boolean PoundKeyDo();

	/**
	 * Package-private, so only subclasses in this package can implement it.
	 */
	abstract void clearBuf8();

	public abstract String TotalNumberInput(String Num);

	public abstract void clearCrtNumbuf();

	public abstract void resetState();

	public abstract void dissrightdialog(String strdialog);

	public abstract String StarHungUpKeyDo();

	public abstract void OpenDoor(String strOperate);

	public abstract void handleTimer();
}
