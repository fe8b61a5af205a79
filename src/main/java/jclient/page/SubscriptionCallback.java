/*
 * Receives a leg underlyer's resolved form. When the manager lacks it, it attaches the task's
 * history listener to the leg and defers the swap to a DeferredUpdate; errors are ignored.
 */
package jclient.page;

import jclient.Underlyer;

import jutils.Util;

import trader.common.data.UnderlyerCallback;

class SubscriptionCallback implements UnderlyerCallback {

	final Underlyer underlyer;

	final OrderSwapTask task;

	SubscriptionCallback( OrderSwapTask task, Underlyer orderCode ) {
		this.task = task;
		this.underlyer = orderCode;
	}

	@Override
	public void onError( String msg ) {
	}

	@Override
	public void onResolved( Underlyer resolved ) {
		if ( OrderSwapTask.getOrderManager( task ).containsUnderlyer( resolved ) ) {
			return;
		}

		underlyer.addListener( OrderSwapTask.getHistory( task ) );

		Util.invokeLater( new DeferredUpdate( this, resolved ) );
	}
}
