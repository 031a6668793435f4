/*
 * TimerTask that advances its owner's tick count, reports it, and cancels the owner once a nonzero
 * maxCount is reached.
 */
package com.rensanex.general.extimer;

import java.util.TimerTask;

public class ExTimerTask extends TimerTask {
	ExTimer owner = null;

	public ExTimerTask(ExTimer owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.setCount(owner.getCount() + 1);
		if (owner.getListener() != null)
			owner.getListener().onTick(owner.getName(), owner.getCount());

		// With maxCount 3, the listener sees counts 1, 2 and 3, and cancel follows the third tick.
		if (owner.getMaxCount() != 0
				&& owner.getCount() >= owner.getMaxCount()) {
			owner.cancel();
		}
	}
}
