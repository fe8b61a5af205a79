package feature.permission;

import obtator.jutils.thread.DelayedTask;

/**
 * The state of one permission check: its fallback task, and whether a state was applied already,
 * so that only the first of the response and the fallback applies.
 */
class OrderListener {
	private DelayedTask task;
	private boolean applied;

	synchronized void setTask(DelayedTask task) {
		this.task = task;
	}

	synchronized DelayedTask getTask() {
		return task;
	}

	/** True for the first call only; it also cancels the fallback task. */
	synchronized boolean markApplied() {
		// Response and fallback may race; the lock lets exactly one of them win.
		if (applied) {
			return false;
		}
		applied = true;
		if (task != null) {
			// The winner cancels a pending fallback.
			task.cancel();
		}
		return true;
	}
}
