/*
 * Runs on the lookup's worker thread and begins the permission wait. It schedules a
 * FormattedValueColumn through DelayedTask with 3000 as the delay and stores the scheduled task in
 * the shared OrderListener. It then subscribes the handler to the contract's market data and
 * unsubscribes any previous listener it was given.
 */
package feature.permission;

import jclient.ChangeListener2;
import jclient.Contract2;

import jutils.thread.WorkerThread;

import obtator.jutils.thread.DelayedTask;

class PermissionTimeout implements Runnable {
	final PermissionLoader loader;
	final OrderListener state;
	final WorkerThread thread;
	final Contract2 contract;
	final OrderManager owner;
	final SubscriptionHandler handler;
	final ChartOrder callback;
	final ChangeListener2 listener;

	PermissionTimeout(final PermissionLoader loader, final OrderListener state, final WorkerThread thread, final Contract2 contract, final OrderManager owner, final SubscriptionHandler handler, final ChartOrder callback, final ChangeListener2 listener) {
		super();
		this.loader = loader;
		this.state = state;
		this.thread = thread;
		this.contract = contract;
		this.owner = owner;
		this.handler = handler;
		this.callback = callback;
		this.listener = listener;
	}

	@Override
	public void run() {
		// The task is scheduled and stored before subscribing, so the OrderListener already holds
		// it by the time any response can be handled.
		state.setTask(DelayedTask.schedule(3000, new FormattedValueColumn(this)));
		contract.getMarketData().subscribe(handler, 100);
		final boolean debug = OrderManager.disabled;
		if (debug || listener != null) {
			contract.getMarketData().unsubscribe(listener);
		}
	}
}
