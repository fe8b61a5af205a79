package trader.order.confirm;

import java.awt.Component;

import javax.swing.JOptionPane;

import jclient.Order;

import ji18n.Language;

/** Asks the user to confirm an order; on OK the action runs (the order is transmitted). */
public final class ConfirmDialog {

    private ConfirmDialog() {
    }

    /** True when the user confirmed; the action has run then. */
    public static boolean show(Component source, Order order, Runnable onConfirmed) {
        String text = Language.get("Confirm_order_submit") + "\n" + order.getDescription();
        int result = JOptionPane.showConfirmDialog(source, text, Language.get("Transmit"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (result != JOptionPane.OK_OPTION) {
            return false;
        }
        onConfirmed.run();
        return true;
    }
}
