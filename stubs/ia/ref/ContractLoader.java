// Stand-in for the risk engine's contract loader (outside risk engine code): it takes the contracts the session already holds.
package ia.ref;

import jclient.AppContext;
import jclient.Contract2;

import jutils.StringUtils;

/**
 * Loads one contract and the contracts it hangs under (its linked contracts), then reports that
 * all of them are ready, or the error.
 */
public abstract class ContractLoader {

    private final AppContext context;
    private final int conid;
    private Contract2 contract;

    protected ContractLoader(AppContext context, int conid) {
        this.context = context;
        this.conid = conid;
        this.contract = context == null ? null : context.getContractStore().lookup(conid);
    }

    public abstract void start();

    /** Told once the contract and all the contracts it is linked to are loaded. */
    protected abstract void onAllReady();

    /** Told when the contract could not be loaded; the error is logged. */
    protected void onError(String text, Throwable e) {
        StringUtils.logError("Contract load failed for " + conid + ": " + text, e);
    }

    public int getConid() {
        return conid;
    }

    public Contract2 getContract() {
        return contract;
    }

    protected void setContract(Contract2 contract) {
        this.contract = contract;
    }

    public AppContext getContext() {
        return context;
    }

    /** The linked contracts come with the contract itself; a missing contract fails the load. */
    protected void loadHierarchy() {
        if (contract == null) {
            onError("no contract", null);
            return;
        }
        onAllReady();
    }
}
