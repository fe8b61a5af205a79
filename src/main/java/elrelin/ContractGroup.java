package elrelin;

import java.util.ArrayList;
import java.util.List;

/**
 * Contracts chosen together, as a lookup hands them on; the first is the one meant.
 */
public class ContractGroup {
    private final List<Contract2> contracts = new ArrayList<Contract2>();

    public ContractGroup(List<? extends Contract2> contracts) {
        // Copies the elements, so later changes to the caller's list do not reach the group.
        this.contracts.addAll(contracts);
    }

    /**
     * The group's own list, so a caller's changes to it do change the group.
     */
    public List<Contract2> getContracts() {
        return contracts;
    }
}
