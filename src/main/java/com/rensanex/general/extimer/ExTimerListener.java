/*
 * Callbacks from ExTimer: onTick carries the running tick count, and onExit fires when the timer
 * is cancelled.
 */
package com.rensanex.general.extimer;

public interface ExTimerListener {
	public void onTick(String name, int count);

	public void onExit(String name);
}
