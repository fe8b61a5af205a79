package feature.contract;

import java.util.Set;

/** Told the contracts a contract filter lets through, each time they change. */
public interface ContractListener {

    /**
     * The set is the one instance every listener of the filter gets.
     */
    void contractsChanged(Set contracts);
}
