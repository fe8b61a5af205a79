package veldaren.wintab;

import veldaren.contract.ContractComboBox;

/**
 * Hears the contract chosen for a tab's content, through the symbol box it owns.
 */
public interface ContentListener {

    /** The symbol box shown in the tab's title. */
    ContractComboBox getContractBox();
}
