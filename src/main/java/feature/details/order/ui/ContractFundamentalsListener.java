package feature.details.order.ui;

import jclient.Contract2;
import jclient.selectmenu.MenuSelectionListener;

/**
 * Takes the contract picked in a contract field's menu as the field's result.
 */
class ContractFundamentalsListener implements MenuSelectionListener {
    final ContractSelectField field;

    ContractFundamentalsListener(ContractSelectField field) {
        this.field = field;
    }

    @Override
    public void onContractSelected(Contract2 contract) {
        // No pick clears the result to null; a pick becomes a one-element array.
        ContractSelectField.setContracts(field, contract == null ? null : new Contract2[] { contract });
        // The search is marked finished before listeners hear of completion, so they see the field
        // idle.
        ContractSelectField.setSearching(field, false);
        ContractSelectField.fireTypeMenuCompleted(field);
    }
}
