package optionmodel.order;

import java.util.List;

/**
 * Told the contracts an order may choose from for a contract attribute (its hedge or reference
 * contract).
 */
public interface ContractListCallback {
    /**
     * Each entry carries a label, a group level and a header flag for a grouped list.
     */
    void contractsLoaded(List<NewswireOwner> contracts);
}
