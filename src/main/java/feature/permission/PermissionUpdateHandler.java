/*
 * Change listener that calls OrderManager.applyPermission with its stored owner, callback (a
 * Contract2), pair and listener (a ChartOrder), passing itself as the listener. It acts on the
 * initial update and, with OrderManager.disabled false, on the final one; other updates are
 * ignored.
 */
package feature.permission;

import jclient.ChangeListener2;
import jclient.Contract2;
import jclient.DataUpdate;

import jfix.ConidExchangePair;

class PermissionUpdateHandler implements ChangeListener2 {
	final OrderManager owner;
	final Contract2 callback;
	final ConidExchangePair pair;
	final ChartOrder listener;

	PermissionUpdateHandler(final OrderManager owner, final Contract2 callback, final ConidExchangePair pair, final ChartOrder listener) {
		this.owner = owner;
		this.callback = callback;
		this.pair = pair;
		this.listener = listener;
	}

	@Override
	public void onUpdate(final DataUpdate update) {
		final boolean not_disabled = !OrderManager.disabled;
		final boolean initial = update.isInitial();
		if (initial || (not_disabled && update.isFinal())) {
			OrderManager.applyPermission(owner, callback, pair, listener, this);
		}
	}
}
