/*
 * Stops a PriceObserver. Unless its contract is already closed, the key is unregistered; a
 * StopCallback is left when a subscribe is still pending; and the owner finishes if canFinish
 * allows. A null registry means the observer was already stopped, and only a log line is written.
 */
package galrara;

import jutils.StringUtils;

class StopObserverTask implements Runnable {
	final PriceObserver owner;
	
	StopObserverTask( PriceObserver owner) {
		this.owner = owner;
	}

	@Override public void run() {
		boolean branchFlag = DebugFlags.enabled;
		
		if( ( branchFlag) || ( PriceObserver.getRegistry( owner) != null)) {
			boolean skipFlag = PriceObserver.getContract( owner).isClosed();
			
			if( ( ! branchFlag) && ( ! skipFlag)) {
				PriceObserver.getRegistry( owner).unregister( PriceObserver.getKey( owner));
			}
			
			if( ( ! branchFlag) && ( PriceObserver.isSubscribePending( owner))) {
				PriceObserver.setStopCallback( owner, new StopCallback( this));
			}

			if( branchFlag ? skipFlag : PriceObserver.canFinish( owner)) {
				owner.finish();
			}
		} else {
			StringUtils.log( "NIA: already stopped observer " + PriceObserver.getKey( owner));
		}
	}

}
