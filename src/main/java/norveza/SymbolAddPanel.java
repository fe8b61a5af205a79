package norveza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Cancel All button of the cancel orders dialog: cancels every listed order.
 */
class SymbolAddPanel implements ActionListener {

    final CancelOrdersDialog dialog;

    SymbolAddPanel(CancelOrdersDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        // The dialog's static helper does the work, so the button holds no order list.
        CancelOrdersDialog.cancelAllForDialog(dialog);
    }
}
