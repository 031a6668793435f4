/*
 * A static registry of named ExTimers, guarded by the timers list's monitor. registerExTimer
 * creates and starts a timer and wraps the caller's TickListener, so that when the timer is
 * cancelled, by stopTimer or by reaching maxCount, its onExit removes it from the list. startTimer
 * reschedules a registered timer. Return codes are 0 for success, -1 for a name already taken, -2
 * for not found and -3 for bad arguments.
 */
package com.rensanex.general.extimer;

import com.rensanex.general.logutil.Logger2;

import java.util.ArrayList;
import java.util.List;

public class ExTimerManager extends ExTimerBase {
	private static List<ExTimer> timers = new ArrayList<ExTimer>();
	private static ExTimerManager instance = null;

	public static ExTimer findTimer(String name) {
		synchronized (timers) {
			for (int i = 0; i < timers.size(); i++) {
				ExTimer timer = timers.get(i);
				if (timer.getName().equals(name))
					return timer;
			}
			return null;
		}
	}

	/**
	 * Called from onExit, possibly on the timer thread. The nested synchronized blocks re-enter
	 * the same monitor.
	 */
	private static void removeTimer(String name) {
		synchronized (timers) {
			ExTimer timer = findTimer(name);
			if (timer != null)
				timers.remove(timer);
		}
	}

	/**
	 * @return 0:success -1:existed -3:parameters error
	 */
	public static int registerExTimer(String name, int maxCount, int delay,
			int period, final TickListener listener) {
		synchronized (timers) {
			// A maxCount of 0 is accepted and means the timer never stops on its own, because
			// ExTimerTask cancels only for a nonzero maxCount.
			if (name == null || maxCount < 0 || delay < 0 || period <= 0
					|| listener == null)
				return -3;

			if (findTimer(name) != null)
				return -1;

			ExTimerListener exListener = new ExTimerListener() {

				@Override
				public void onTick(String name, int count) {
					listener.onTick(name, count);
				}

				@Override
				public void onExit(String name) {
					Logger2.verbose("ExTimerManage", "ExTimer " + name + " exit!");
					removeTimer(name);
				}
			};

			ExTimer timer = new ExTimer(name, maxCount, delay, period,
					exListener);

			Logger2.verbose("ExTimerManage", "registerExTimer:" + name);
			timers.add(timer);
			return 0;
		}
	}

	public static int startTimer(String name) {
		synchronized (timers) {
			if (name == null)
				return -3;

			// A stopped timer has already been removed from the list, so it gives -2 and must be
			// registered again.
			ExTimer timer = findTimer(name);
			if (timer == null)
				return -2;

			timer.restart();
			return 0;
		}
	}

	public static int stopTimer(String name) {
		synchronized (timers) {
			ExTimer timer = findTimer(name);
			if (timer == null)
				return -2;
			// cancel calls onExit, which removes the timer from the list inside this same lock.
			timer.cancel();
			return 0;
		}
	}

	public static interface TickListener {
		public void onTick(String name, int count);
	}
}
