/*
 * Runs when one of the two currency-pair lookups started by LookupCallbacks fails, and logs the
 * pair key that could not be resolved. A run increments the owner's lookup state. Only a run that
 * brings that state to 2 tells the pending callbacks of the failure and clears them.
 */
package portfolio.model;

import static portfolio.model.DebugFlags.DEBUG;

import java.util.Iterator;

import jutils.StringUtils;

class CurrencyLookupFailure implements Runnable {
    /**
     * The pair key that failed, used only in the log message; callbacks receive the owner's key
     * instead.
     */
    final String key;      
    final LookupCallbacks owner;
    
    CurrencyLookupFailure(LookupCallbacks lookup, String key) {
        owner = lookup;
        this.key = key;
    };
    public void run() {
        boolean stop =DEBUG; 
        StringUtils.logError("can't lookup currency pair for " + key);
        // notify only after both lookups have failed
        if (stop || LookupCallbacks.incrementState(owner) == 2)  {
            for (Iterator iter = LookupCallbacks.getCallbacks(owner).iterator(); !stop && iter.hasNext();) {
                ResolveTarget callback = (ResolveTarget)iter.next();
                callback.onLookupFailed(LookupCallbacks.getKey(owner));
                stop = stop || DEBUG;
            }
            LookupCallbacks.getCallbacks(owner).clear();
        }
    }
}
