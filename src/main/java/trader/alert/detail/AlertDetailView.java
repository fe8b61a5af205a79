package trader.alert.detail;

import java.awt.Component;

import javax.swing.JOptionPane;

import jclient.ClientPanel;

/**
 * Thrown when an alert action can't go on; it carries the message to show the user.
 */
public class AlertDetailView extends Exception {

    public AlertDetailView(String message) {
        super(message);
    }

    /** Shows the message over the panel. */
    public void showIn(ClientPanel panel) {
        Object target = panel;
        // When the panel is not a Component, the dialog is shown with no parent, over Swing's
        // default frame.
        JOptionPane.showMessageDialog(target instanceof Component ? (Component) target : null, getMessage());
    }
}
