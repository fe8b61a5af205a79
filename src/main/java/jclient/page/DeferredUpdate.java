package jclient.page;

import jclient.Underlyer;

/**
 * Swaps the resolved underlyer in unless it was added in the meantime, then always removes the
 * listener added before.
 */
class DeferredUpdate implements Runnable {
	final Underlyer obj;
	final SubscriptionCallback callback;

	DeferredUpdate( SubscriptionCallback callback, Underlyer obj ) {
		this.callback = callback;
		this.obj = obj;
	}

	@Override
	public void run() {
		if ( !OrderSwapTask.getOrderManager( callback.task ).containsUnderlyer( obj ) ) {
			OrderSwapTask.getOrderManager( callback.task ).swapUnderlyer( callback.underlyer, obj );
		}

		callback.underlyer.removeListener( OrderSwapTask.getHistory( callback.task ) );
	}
}
