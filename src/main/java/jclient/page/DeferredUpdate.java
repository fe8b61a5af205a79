/*
 * Runs later to swap a subscribed underlyer for its resolved form in the task's order manager,
 * then detaches the task's history listener from the original underlyer.
 */
package jclient.page;

import jclient.Underlyer;

class DeferredUpdate implements Runnable {
	final Underlyer resolved;
	final SubscriptionCallback callback;

	DeferredUpdate( SubscriptionCallback callback, Underlyer resolved ) {
		this.callback = callback;
		this.resolved = resolved;
	}

	@Override
	public void run() {
		// The check is repeated at run time because the manager may have gained the resolved
		// underlyer after the callback checked it; the listener is removed either way.
		if ( !OrderSwapTask.getOrderManager( callback.task ).containsUnderlyer( resolved ) ) {
			OrderSwapTask.getOrderManager( callback.task ).swapUnderlyer( callback.underlyer, resolved );
		}

		callback.underlyer.removeListener( OrderSwapTask.getHistory( callback.task ) );
	}
}
