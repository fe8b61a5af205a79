/*
 * Subscribes a PriceObserver that is not yet subscribed to price data for its contract. The key
 * joins the registry's active keys and pending setup runs. The auction data is then registered and
 * applied once, and the listener and distributor are attached before state is refreshed. Finally
 * it either refreshes waiting subscriptions or fires a contract update.
 */
package galrara;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;

import torlerel.DataPublisher;

import java.util.Set;

import jclient.AppContext;
import jclient.AuctionData;

class SubscribeTask implements Runnable {
	final PriceObserver owner;
	
	SubscribeTask( PriceObserver owner) {
		this.owner = owner;
	}

	@Override public void run() {
		boolean branchFlag = DebugFlags.enabled;
		
		if( ( branchFlag) || ( PriceObserver.getContract( owner) != null)) {
			if( ( branchFlag) || ( owner.isSubscribed() == false)) {
				if( PriceObserver.getRegistry( owner) != null) {
					ContractID cid = new ContractID( PriceObserver.getContract( owner).getConid());
					LogWriter.Debug( this, new Object[]{ "Subscribe price " + cid + " for " + PriceObserver.getKey( owner)});

                    ((PriceObserver.getRegistry( owner)).getActiveKeys()).add( PriceObserver.getKey( owner));
					
					if( ( branchFlag) || ( PriceObserver.isSubscribePending( owner))) {
		                PriceObserver.prepareSubscription( owner);
		            }

					DataPublisher publisher = (AppContext.getInstance().getServices().getDataPublisher());
					AuctionData auction = PriceObserver.getContract( owner).getAuctionData();
					
					// The flag is set before the listener and distributor are attached, so
					// isSubscribed is already true when their first callbacks arrive.
					PriceObserver.setSubscribed( owner, true);
					
					auction.register( PriceObserver.getRequestKey( owner), 100);
					// The current auction data is applied once, before the listener is added, so
					// later changes arrive through onChange with false.
					PriceObserver.applyAuction( owner, auction, true);
					auction.addListener( PriceObserver.getAuctionListener( owner));
					publisher.subscribe( PriceObserver.getContract( owner), PriceObserver.getDistributor( owner));
					PriceObserver.refreshState( owner);
					Set pendingSubscriptions = ((PriceObserver.getRegistry( owner)).getSubscribers( PriceObserver.getKey( owner)));
					
					if( ( ! branchFlag) && ( pendingSubscriptions == null)) {
			            PriceObserver.getContract( owner).fireUpdate();
			        } else {
						// When subscribers are waiting, refreshSubscription takes over and no
						// contract update is fired here; an empty set falls through to fireUpdate.
						if( pendingSubscriptions.size() > 0) {
							PriceObserver.refreshSubscription( owner);
							if( ! branchFlag) {
								return;
							}
						}
						PriceObserver.getContract( owner).fireUpdate();
					}
				}
			}
        }
	}

}
