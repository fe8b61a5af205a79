/*
 * Runnable that passes one permission result to OrderManager.applyState, together with the order
 * manager of the handler's contract and the handler's check state, owner and callback; applyState
 * makes sure only the first run applies it.
 */
package feature.permission;

/**
 * Applies the state a permission response gave, on the worker thread.
 */
class ColumnOwner implements Runnable {
	final PermissionStateHandler handler;
	final PermissionState state;
	final SubscriptionHandler subscription;

	ColumnOwner(PermissionStateHandler handler, PermissionState state, SubscriptionHandler subscription) {
		this.handler = handler;
		this.state = state;
		this.subscription = subscription;
	}

	@Override
	public void run() {
		OrderManager.applyState(handler.contract.getOrderManager(), state, handler.state, handler.owner, subscription, handler.callback);
	}
}
