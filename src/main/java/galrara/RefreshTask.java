/*
 * Rebuilds the index-by-futures tick of a subscribed PriceObserver from the latest dividends
 * snapshot. Any existing tick is first removed from the contract's tick manager under the key it
 * resolves. A new tick is then created from the owner's flags, symbol, currency and dividends and
 * registered, and the contract fires an update.
 */
package galrara;

import feature.dividends.DividendsSnapshot;

import torlerel.IndexValueByFuturesTick;

class RefreshTask implements Runnable {
    final PriceObserver owner;

	RefreshTask( PriceObserver owner) {
		this.owner = owner;
	}

	@Override public void run() {
		boolean branchFlag = DebugFlags.enabled;
		
		// Removal must use the same key that addTick used, which is resolved from the tick's
		// future parameters for this contract.
		if( ( ! branchFlag) && ( PriceObserver.getFuturesTick( owner) != null)) {
			PriceObserver.getContract( owner).getTickManager().removeTick( PriceObserver.getFuturesTick( owner), 
					PriceObserver.getFuturesTick( owner).resolveFutureParams( PriceObserver.getContract( owner)).getKey());
			PriceObserver.setFutures( owner, null);
		}
		
		// An owner that is not subscribed is left without a futures tick after the removal above.
		int flags = owner.isSubscribed() ? 1 : 0;
		if( ( branchFlag) || ( flags != 0)) {
			if( ! branchFlag) {
				flags = PriceObserver.getFlags( owner);
			}
			DividendsSnapshot dividends = ((PriceObserver.getRegistry( owner)).getDividends( PriceObserver.getKey( owner)));
			String symbol = PriceObserver.getContract( owner).getSymbol();
			
			String currency = PriceObserver.getContract( owner).getCurrency();
			
			// rebuild the futures tick from the current dividends
			IndexValueByFuturesTick nf = PriceObserver.createFuturesTick( flags, symbol, currency, dividends);
            
			PriceObserver.setFutures( owner, nf);
			
	        PriceObserver.getContract( owner).getTickManager().addTick( PriceObserver.getFuturesTick( owner), 
	        		(PriceObserver.getFuturesTick( owner).resolveFutureParams( PriceObserver.getContract( owner))).getKey());
			
			PriceObserver.getContract( owner).fireUpdate();
		}
	}

}
