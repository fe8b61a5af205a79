package trader.order.confirm;

import java.awt.Component;

import javax.swing.JDialog;

/**
 * A part of a confirmation dialog: its component, and what it does when the user confirms.
 */
public interface ConfirmComponent {

    /**
     * The component the confirmation dialog places for this part.
     */
    Component getComponent();

    /** Does what the user confirmed; false keeps the dialog open. */
    boolean apply(JDialog owningDialog);
}
