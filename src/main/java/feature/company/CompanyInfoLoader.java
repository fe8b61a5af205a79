package feature.company;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import jclient.ColumnRow;
import jclient.Contract2;
import jclient.MarketState;

/**
 * Loads the company of a contract for the company detail columns: asked once per contract, the
 * company found is kept on the contract's market state, where the columns read it.
 */
public class CompanyInfoLoader {
    /**
     * Weak keys let the set drop contracts that nothing else holds, so it does not grow with every
     * contract ever shown.
     */
    private final Set<Contract2> requested = Collections.newSetFromMap(new WeakHashMap<Contract2, Boolean>());
    private final CompanyLookup lookup = new CompanyLookup();

    /** Starts the load of the contract's company, unless it was started before. */
    public void request(ColumnRow row, final Contract2 contract) {
        if (contract == null) {
            return;
        }
        // WeakHashMap is not thread-safe; under the lock the add and its answer are one step, so
        // only the first caller for a contract starts a load.
        synchronized (requested) {
            if (!requested.add(contract)) {
                return;
            }
        }
        lookup.lookup(contract, result -> {
            MarketState state = contract.getMarketState();
            // Only a valid info is stored. An invalid answer leaves the state as it was, and the
            // contract is not asked for again.
            if (state != null && result instanceof CompanyInfo && CompanyInfo.isValid((CompanyInfo) result)) {
                state.setCompanyInfo((CompanyInfo) result);
                state.setCompanyName(((CompanyInfo) result).getName());
            }
        });
    }
}
