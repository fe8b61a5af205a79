/*
 * Tracks the observed contract that a PriceObserver depends on, logging the failure and aborting
 * the owner when that contract cannot be resolved.
 */
package galrara;

import ia.dependency.DependencyListener;

import com.ib.jolt.ref.contract.ContractID;

import jclient.Contract2;

import jutils.StringUtils;

class ObservedEcListener implements DependencyListener<ContractID, Contract2> {
	final PriceObserver owner;
	
	ObservedEcListener( PriceObserver owner) {
		this.owner = owner;
	}

	@Override public void onError( ContractID dependency, String error) {
		StringUtils.logError( "NIA: Can't observe price, observed ec is missing | " + dependency + " | " + error);
		owner.abort();
	}

	@Override public void onUpdate( ContractID dependency, Contract2 ec) {
		boolean branchFlag = DebugFlags.enabled;
		
		PriceObserver.setObserved( owner, ec);
		// A refresh waits until the owner already holds a current value and a contract, so an
		// earlier update only stores the observed contract for later.
		if( ( PriceObserver.getCurrent( owner) != null) && ( ( branchFlag) || ( PriceObserver.getContract( owner) != null))) {
			PriceObserver.refresh( owner);
		}
	}

}
