/*
 * Undoes a PriceObserver's subscriptions: the subscription manager drops its subscription if one
 * exists, and any futures tick is removed from the contract's tick manager under its resolved key
 * and cleared on the owner.
 */
package galrara;

import optionmodel.SubscriptionManager;

class UnsubscribeTask implements Runnable {
	final PriceObserver owner;
	
	UnsubscribeTask( PriceObserver owner) {
		this.owner = owner;
	}

	@Override public void run() {
		boolean branchFlag = DebugFlags.enabled;
		
		if( ( ! branchFlag) && ( PriceObserver.getSubscription( owner) != null)) {
			SubscriptionManager.getInstance().unsubscribe( PriceObserver.getSubscription( owner));
		}
		if( ( ! branchFlag) && ( PriceObserver.getFuturesTick( owner) != null)) {
			PriceObserver.getContract( owner).getTickManager().removeTick( PriceObserver.getFuturesTick( owner), 
					PriceObserver.getFuturesTick( owner).resolveFutureParams( PriceObserver.getContract( owner)).getKey());
			
			PriceObserver.setFutures( owner, null);
		}
	}

}
