/*
 * Bridges underlyer resolution to OrderSwapTask: onResolved hands the stored task to the static
 * OrderSwapTask.schedule, never using the resolved underlyer itself, and onError does nothing.
 */
package jclient.page;

import jclient.Underlyer;

import trader.common.data.UnderlyerCallback;

/**
 * Schedules the swap of a task once its order has been loaded. Errors are ignored.
 */
class OrderReadyCallback implements UnderlyerCallback {
	final OrderSwapTask task;

	OrderReadyCallback( OrderSwapTask task ) {
		this.task = task;
	}

	@Override
	public void onError( String msg ) {
	}

	@Override
	public void onResolved( Underlyer resolved ) {
		OrderSwapTask.schedule( task );
	}
}
