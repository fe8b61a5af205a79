package feature.configure.panels.custom;

import veldaren.contract.ContractComboBox;

/** The contract of the box changed: the news source panel holding it keeps the new one. */
class ContractChangeListener extends ContractListener {

    ContractChangeListener(ContractComboBox box) {
        // All handling is inherited from ContractListener.
        super(box);
    }
}
