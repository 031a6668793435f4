/*
 * Runs a repeating java.util.Timer job that counts ticks in milliseconds-based periods, reports
 * each tick to an ExTimerListener and stops itself after maxCount ticks. Scheduling starts in the
 * constructor and ExTimerTask drives the count. cancel tears the timer down and notifies onExit,
 * while restart reschedules only while the timer still exists.
 */
package com.rensanex.general.extimer;

public class ExTimer {
	private String name;
	private int maxCount;
	private long period;
	private long delay;
	private int count;
	private boolean running;
	private ExTimerListener listener = null;
	private java.util.Timer timer = null;
	private ExTimerTask task = null;

	public ExTimer(String name, int maxCount, int delay, int period,
			ExTimerListener listener) {
		this.name = name;
		this.maxCount = maxCount;
		this.period = period;
		this.delay = delay;
		this.listener = listener;
		this.count = 0;
		timer = new java.util.Timer();
		task = new ExTimerTask(this);
		// Scheduling starts here, so the first tick can arrive delay ms after construction.
		timer.schedule(task, delay, period);
		this.running = true;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public ExTimerListener getListener() {
		return listener;
	}

	public String getName() {
		return name;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public void cancel() {
		if (timer != null) {
			task.cancel();
			timer.cancel();
			timer.purge();
			timer = null;
		}

		// onExit runs on every call, including repeat cancels made after timer is already null.
		listener.onExit(name);
	}

	public void restart() {
		// Once cancel has set timer to null, restart does nothing. Otherwise the new task waits
		// one full period before its first tick, and the count is not reset.
		if (timer != null) {
			task.cancel();
			task = new ExTimerTask(this);
			timer.schedule(task, this.period, this.period);
		}
	}
}
