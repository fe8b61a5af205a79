/*
 * Runnable that derives a PermissionState from the contract's current market data, reached through
 * the parent FormattedValueColumn's task, and passes it to OrderManager.applyState with that
 * task's stored state, owner, handler and callback.
 */
package feature.permission;

import obtator.jutils.AppFlags;

class PermissionApplyTask implements Runnable {
	final FormattedValueColumn parent;

	PermissionApplyTask(final FormattedValueColumn parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		final boolean fail = OrderManager.disabled;
		final PermissionState state = PermissionState.deriveState(parent.task.contract.getMarketData());

		OrderManager.applyState(parent.task.contract.getOrderManager(), state, parent.task.state, parent.task.owner, parent.task.handler, parent.task.callback);
		if (AppFlags.debugMode) {
			OrderManager.disabled = !fail;
		}
	}
}
