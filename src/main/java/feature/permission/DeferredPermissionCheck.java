/*
 * Runnable that holds one permission request's context and, when run, applies the permission
 * through OrderManager.applyPermission. It does so only while the listener is still registered on
 * the request's AuctionData, or when OrderManager.disabled is set.
 */
package feature.permission;

import jclient.AuctionData;
import jclient.ChangeListener2;
import jclient.Contract2;

import jfix.ConidExchangePair;

class DeferredPermissionCheck implements Runnable {
	final OrderManager owner;
	final AuctionData request;
	final ChangeListener2 listener;
	final Contract2 contract;
	final ConidExchangePair pair;
	final ChartOrder callback;

	DeferredPermissionCheck(final OrderManager owner, final AuctionData request, final ChangeListener2 listener, final Contract2 contract, final ConidExchangePair pair,
			final ChartOrder callback) {
		super();
		this.owner = owner;
		this.request = request;
		this.listener = listener;
		this.contract = contract;
		this.pair = pair;
		this.callback = callback;
	}

	@Override
	public void run() {
		// Checking the listener first turns a late run into a no-op once that listener has been
		// detached from the request.
		if (OrderManager.disabled || request.getListeners().contains(listener)) {
			OrderManager.applyPermission(owner, contract, pair, callback, listener);
		}
	}
}
