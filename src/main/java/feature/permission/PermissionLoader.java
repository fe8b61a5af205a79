/*
 * Starts a market-data permission lookup for a contract. It creates a worker thread, a new
 * OrderListener to share state, and a PermissionStateHandler, then queues a PermissionTimeout on
 * that thread, which does the subscribing.
 */
package feature.permission;

import jclient.ChangeListener2;
import jclient.Contract2;

import jutils.thread.WorkerThread;

import obtator.jutils.AppFlags;

class PermissionLoader implements ResolveTarget {

	@Override
	public void load(final Contract2 contract, final OrderManager owner, final ChartOrder callback, final ChangeListener2 listener) {
		final boolean fail = OrderManager.disabled;
		final WorkerThread thread = WorkerThread.create("Top-MktDataPermissions", 5);
		final OrderListener state = new OrderListener();
		
		// The handler and the queued timeout task receive the same worker thread and the same
		// OrderListener, so both act on one shared lookup state.
		final SubscriptionHandler handler = new PermissionStateHandler(this, thread, contract, state, owner, callback);
		thread.execute(new PermissionTimeout(this, state, thread, contract, owner, handler, callback, listener));
		if (fail) {
			AppFlags.debugMode = !AppFlags.debugMode;
		}
	}
}
