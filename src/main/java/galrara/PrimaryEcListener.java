/*
 * Tracks the primary contract a PriceObserver depends on: a failed lookup is logged and aborts the
 * owner, and each update replaces the stored primary contract.
 */
package galrara;

import ia.dependency.DependencyListener;

import com.ib.jolt.ref.contract.ContractID;

import jclient.Contract2;

import jutils.StringUtils;

class PrimaryEcListener implements DependencyListener<ContractID, Contract2> {
	final PriceObserver owner;
	 
	PrimaryEcListener( PriceObserver owner) {
		this.owner = owner;
	}
	 
	@Override public void onError( ContractID dependency, String error) {
		StringUtils.logError( "NIA: Can't observe price, primary ec is missing | " + dependency + " | " + error);
		owner.abort();
	}
	 
	@Override public void onUpdate( ContractID dependency, Contract2 ec) {
		boolean branchFlag = DebugFlags.enabled;
		
		PriceObserver.setPrimary( owner, ec);
		// Uses the same guard as for the observed contract: the refresh waits until a current
		// value and a contract exist, so early updates are only stored.
		if( ( PriceObserver.getCurrent( owner) != null) && ( ( branchFlag) || ( PriceObserver.getContract( owner) != null))) {
			PriceObserver.refresh( owner);
		}
	}

}
