package jclient;

import javax.swing.JOptionPane;

import ji18n.Language;

/**
 * Returned by {@link AppContext#getCrossOrderService()}. Runs the steps that send cross orders and
 * asks the user to confirm them.
 */
public class CrossOrderService {

    /** Runs the step on the event thread, after the events queued before it. */
    public void execute(Runnable task) {
        // Returns at once; the task runs later even when called on the event thread.
        javax.swing.SwingUtilities.invokeLater(task);
    }

    /** Asks the user to confirm sending the cross order against its primary order; true when confirmed. */
    public boolean confirm(Object owner, CrossOrderPair pair) {
        String text = Language.get("Confirm_order_submit") + "\n" + describe(pair.getPrimary()) + "\n"
                + describe(pair.getSecondary());
        // An owner that is no component leaves the dialog without a parent.
        java.awt.Component parent = owner instanceof java.awt.Component ? (java.awt.Component) owner : null;
        // Blocks until answered; cancelling or closing the dialog gives false.
        return JOptionPane.showConfirmDialog(parent, text, Language.get("Transmit"), JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION;
    }

    private static String describe(Order order) {
        return order == null ? "" : order.getDescription();
    }
}
