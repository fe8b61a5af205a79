package jalrorio;

import elrelin.ContractList;

/**
 * Told when the legs selected in a leg table change.
 */
interface ContractSelectionListener {

    /**
     * Called with the legs selected after the change.
     */
    void contractsSelected(ContractList contracts);
}
