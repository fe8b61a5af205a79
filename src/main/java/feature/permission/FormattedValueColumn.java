package feature.permission;

/**
 * The fallback of a permission check: when no response came in time, the state the market data
 * holds is applied on the worker thread.
 */
class FormattedValueColumn implements Runnable {
	final PermissionTimeout task;

	FormattedValueColumn(PermissionTimeout task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Does not apply here; queues the apply on the task's thread.
		task.thread.execute(new PermissionApplyTask(this));
	}
}
