package trader.order.confirm;

import java.awt.Component;

import jclient.Order;

/**
 * The order confirmation: shows the order and runs the action when the user confirms it; the
 * same dialog as ConfirmDialog.
 */
public final class ConfirmationDialog {

    private ConfirmationDialog() {
    }

    /** True when the user confirmed; the action has run then. */
    public static boolean show(Component source, Order order, Runnable onConfirmed) {
        // Delegates directly, so both entry points ask the same question and return the same
        // answer.
        return ConfirmDialog.show(source, order, onConfirmed);
    }
}
