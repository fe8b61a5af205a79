package feature.contract;

import java.util.Collection;

/** Told when the contracts selected for a page change. */
public interface ContractSelectionListener {

    /**
     * The collection's element type is not fixed.
     */
    void onSelectionChanged(Collection contracts);
}
