/*
 * Runs after a currency-pair lookup responds and delivers the returned contracts to the callbacks
 * waiting on a LookupCallbacks. A contract is converted, stored as the owner's listener and passed
 * to the pending callbacks. The callback list is then cleared, so later callers are answered
 * directly by addCallback.
 */
package portfolio.model;

import static portfolio.model.DebugFlags.DEBUG;

import java.util.Iterator;

import elrelin.ContractDef;
import elrelin.ContractList;

class ApplyContractsTask implements Runnable {

    final ContractList contracts;
    final LookupCallbacks owner;

    ApplyContractsTask(LookupCallbacks owner, ContractList contracts) {
        this.owner = owner;
        this.contracts = contracts;
    }
    public void run() {
        boolean stop = DEBUG; 
        for (Iterator iter = contracts.iterator(); !stop && iter.hasNext();) {
            ContractDef contract = (ContractDef)iter.next();
            // The listener is overwritten per contract, so after the loop it holds the last
            // contract in the list, and a callback is called once for every contract it saw.
            LookupCallbacks.setListener(owner, ColumnOwner.getController().getContractFactory().toContract(contract) );
            for (Iterator iter2 = LookupCallbacks.getCallbacks(owner).iterator(); 
                    !stop && iter2.hasNext();) {
                ResolveTarget callback = (ResolveTarget)iter2.next();
                callback.onLookupResolved(LookupCallbacks.getKey(owner), LookupCallbacks.getListener(owner));
                stop = stop || DEBUG;
            }
            stop = stop || DEBUG;
        }
        LookupCallbacks.getCallbacks(owner).clear();
    }
    
}
