package veldaren.contract;

import jclient.Contract2;
import jclient.selectmenu.MenuSelectionListener;

/**
 * Puts the contract picked in a contract menu into the contract box.
 */
public class ComboBoxMenuTarget implements MenuSelectionListener {

    private final ContractComboBox box;

    public ComboBoxMenuTarget(ContractComboBox box) {
        this.box = box;
    }

    @Override
    public void onContractSelected(Contract2 contract) {
        // A null pick is ignored, so the box keeps its current contract.
        if (contract != null) {
            box.setContract(contract);
        }
    }
}
