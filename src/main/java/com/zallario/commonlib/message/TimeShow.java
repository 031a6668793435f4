/*
 * Pairs a display type code with the text to show. Both can be set by the two-argument
 * constructor, or by the empty constructor followed by the setters. The two constants name the
 * expected type codes, but the field accepts any int.
 */
package com.zallario.commonlib.message;

public class TimeShow {
	
	
	public static final int TIME_TYPE_TIME = 1;  //时分
	public static final int TIME_TYPE_NONGLI = 2;  //农历
	
	/**
	 * Stays 0 after the no-argument constructor, a value that matches neither constant until it is
	 * set.
	 */
	private int time_tpye; 
	private String timeStr;
	
	
	
	
	public int getTime_tpye() {
		return time_tpye;
	}
	public void setTime_tpye(int time_tpye) {
		this.time_tpye = time_tpye;
	}
	public String getTimeStr() {
		return timeStr;
	}
	public void setTimeStr(String timeStr) {
		this.timeStr = timeStr;
	}
	public TimeShow(int time_tpye, String timeStr) {
		super();
		this.time_tpye = time_tpye;
		this.timeStr = timeStr;
	}
	
	public TimeShow() {
		super();
	}
	
	
	
	
	
}
