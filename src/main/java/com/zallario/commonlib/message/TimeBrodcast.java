/*
 * Holds two separate time strings and a minute count. Each has its own getter and setter, and
 * nothing links the three values.
 */
package com.zallario.commonlib.message;

public class TimeBrodcast {
	/**
	 * Distinct from curtime below: the two names differ only in case and are set independently, so
	 * updating one leaves the other unchanged.
	 */
	private String CurrTime;
	private int totalMin;
	private String curtime;

	public String getCurrTime() {
		return  CurrTime;
	}

	public void setCurrTime(String currTime) {
		CurrTime = currTime;
	}

	public int getTotalMin() {
		return totalMin;
	}

	public void setTotalMin(int totalMin) {
		this.totalMin = totalMin;
	}

	public String getCurtime() {
		return curtime;
	}

	public void setCurtime(String curtime) {
		this.curtime = curtime;
	}
}
