package feature.analystaction.data;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import jclient.Contract2;

/**
 * Contracts looked up by their id, such as those the user holds or watches.
 */
public class ContractLookup {
    private final Map<Integer, Contract2> contracts = new HashMap<>();

    public ContractLookup(Collection<Contract2> contracts) {
        for (Contract2 contract : contracts) {
            if (contract != null) {
                // Null contracts are skipped. For duplicate ids, the last in the collection wins.
                this.contracts.put(contract.getId(), contract);
            }
        }
    }

    /** The looked-up contract of the same id, or null when the lookup has none. */
    public synchronized Contract2 find(Contract2 contract) {
        // Matches by id only, so another instance of the same contract finds the stored one.
        return contract == null ? null : contracts.get(contract.getId());
    }
}
