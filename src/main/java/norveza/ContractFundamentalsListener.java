package norveza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Close button of the cancel orders dialog.
 */
class ContractFundamentalsListener implements ActionListener {

    final CancelOrdersDialog dialog;

    ContractFundamentalsListener(CancelOrdersDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        // Any action event closes the dialog; the event's details are not used.
        dialog.onClose();
    }
}
