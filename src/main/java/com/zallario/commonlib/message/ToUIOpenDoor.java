/*
 * Reports whether a door opened and by which way, given as an int that is expected to match one of
 * the four OPEN_WAY constants (1 to 4), although any int is accepted. The constructor sets these
 * two values. describe is optional text that stays null until setDescribe is called, and toString
 * prints it in quotes.
 */
package com.zallario.commonlib.message;

public class ToUIOpenDoor {
	public static final int OPEN_WAY_ONE_KEY =1;
	public static final int OPEN_WAY_CALL = 2;
	public static final int OPEN_WAY_CARD = 3;
	public static final int OPEN_BULE_ONE_KEY = 4;

	public ToUIOpenDoor(boolean isOpen, int openWay) {
		this.isOpen = isOpen;
		this.openWay = openWay;
	}

	private boolean isOpen;
	private int openWay;
	/**
	 * Not set by the constructor, so it prints as describe='null' until a value is assigned.
	 */
	private String describe;

	public boolean isOpen() {
		return isOpen;
	}
	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}
	public int getOpenWay() {
		return openWay;
	}
	public void setOpenWay(int openWay) {
		this.openWay = openWay;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	@Override
	public String toString() {
		return "ToUIOpenDoor{" +
				"isOpen=" + isOpen +
				", openWay=" + openWay +
				", describe='" + describe + '\'' +
				'}';
	}
}
