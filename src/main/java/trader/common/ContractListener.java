package trader.common;

import javax.swing.JComponent;

import feature.ui.ComponentHolder;

/**
 * A toolbar component registered under the feature it belongs to.
 */
class ContractListener extends ComponentHolder {

    ContractListener(JComponent component) {
        // Only hands the component to ComponentHolder; it adds nothing of its own.
        super(component);
    }
}
