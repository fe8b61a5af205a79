package feature.rss.browser;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import jclient.Contract2;

/**
 * The contracts a news browser shows news of, by contract id.
 */
public class FilterModel {
    private final Set<Integer> contractIds;

    public FilterModel(Set<Integer> contractIds) {
        // A copy, so later changes to the given set do not reach the filter; null gives an empty
        // filter.
        this.contractIds = contractIds != null ? new HashSet<>(contractIds) : new HashSet<>();
    }

    public Set<Integer> getContractIds() {
        return Collections.unmodifiableSet(contractIds);
    }

    public boolean matches(Contract2 contract) {
        // A null contract never matches.
        return contract != null && contractIds.contains(Integer.valueOf(contract.contractId()));
    }
}
