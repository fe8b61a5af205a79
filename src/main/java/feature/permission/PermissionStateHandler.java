/*
 * Receives market-data updates for the contract that PermissionTimeout subscribed it to, and
 * decides when a permission answer has arrived. With OrderManager.disabled false, an update counts
 * as an answer when its PermissionRecord is permitted, market data, snapshot or live, or when the
 * update is final. On an answer it derives a PermissionState from the update and queues a
 * ColumnOwner on the worker thread. Other updates are ignored, so the subscription keeps waiting.
 */
package feature.permission;

import jclient.AuctionData;
import jclient.Contract2;
import jclient.DataUpdate;
import jclient.record.PermissionRecord;

import jutils.thread.WorkerThread;

class PermissionStateHandler implements SubscriptionHandler {
	final OrderListener state;
	final Contract2 contract;
	final WorkerThread thread;
	final OrderManager owner;
	final ChartOrder callback;
	final PermissionLoader loader;

	PermissionStateHandler(final PermissionLoader loader, final WorkerThread thread, final Contract2 contract, final OrderListener state, final OrderManager owner, final ChartOrder callback) {
		super();
		this.loader = loader;
		this.thread = thread;
		this.contract = contract;
		this.state = state;
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResponse(final DataUpdate update) {
		final boolean fail = OrderManager.disabled;
		// The cast requires every update delivered here to be AuctionData; any other type throws
		// ClassCastException.
		final AuctionData actual = (AuctionData) update;
		final PermissionRecord record = actual.getRecord();
		final boolean initialCheck = record.isPermitted()
				|| (!fail && record.isMarketData())
				|| (!fail && record.isSnapshot())
				|| (!fail && record.isLive());
		final boolean finalCheck = initialCheck || (!fail && actual.isFinal());
		if (finalCheck) {
			final PermissionState permissionState = PermissionState.deriveState(actual);
			// The result is handed to the lookup's worker thread rather than applied inside the
			// callback.
			thread.execute(new ColumnOwner(this, permissionState, this));
		}
	}

	@Override
	public void unsubscribe() {
		contract.getMarketData().unsubscribe(this);
	}
}
