package lannovio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import jclient.Contract2;

/**
 * The refresh action of a deep book window: it shows the window's contract again, which starts
 * its depth afresh. It is enabled while the window has a contract.
 */
class FormattedValueColumn {

    final DeepBookController controller;
    final DeepBookFrame frame;
    private Contract2 contract;
    private final Action action = new AbstractAction("Refresh") {
        private static final long serialVersionUID = 1L;

        public void actionPerformed(ActionEvent e) {
            // The kept contract is shown again through the controller, which starts its depth
            // afresh; with none kept nothing happens.
            if (contract != null) {
                controller.selectContract(contract);
            }
        }
    };

    FormattedValueColumn(DeepBookController controller, DeepBookFrame frame) {
        this.controller = controller;
        this.frame = frame;
        // Disabled until setContract gives the window a contract.
        action.setEnabled(false);
    }

    Action getAction() {
        return action;
    }

    void setContract(Contract2 contract) {
        this.contract = contract;
        action.setEnabled(contract != null);
    }

    void destroy() {
        // After destroy the action stays disabled and does nothing if fired.
        contract = null;
        action.setEnabled(false);
    }
}
