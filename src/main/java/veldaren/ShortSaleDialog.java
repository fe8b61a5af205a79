package veldaren;

import java.awt.Component;

import javax.swing.JOptionPane;

import jclient.ShortSaleSlot;

import ji18n.Language;

/**
 * Asks the user to confirm a short sale. The check passed in may refuse the slot with a message,
 * after which the user is asked again or cancels.
 */
public class ShortSaleDialog {

    /** Looks at a short sale slot before it is confirmed. */
    public interface Check {
        /** Null when the slot may be sold short, else the message shown to the user. */
        String check(ShortSaleSlot slot);
    }

    private ShortSaleDialog() {
    }

    /**
     * Shows the confirmation; true when the user confirmed a slot the check accepts. With
     * located, a confirmed slot is marked located; with modal false the question is still asked
     * and answered before this returns.
     */
    public static boolean show(ShortSaleSlot slot, Check check, boolean located, boolean modal) {
        // No parent, so the option panes are centred on the screen.
        Component parent = null;
        // Loops until the user cancels or the check accepts; each refusal shows its message and
        // asks again.
        while (true) {
            // A null description adds no second line.
            String text = Language.get("Confirm_short_sale") + (slot.getDescription() == null ? "" : "\n" + slot.getDescription());
            int answer = JOptionPane.showConfirmDialog(parent, text, Language.get("Short_Sale"), JOptionPane.OK_CANCEL_OPTION);
            // Cancel and closing the pane both return false.
            if (answer != JOptionPane.OK_OPTION) {
                return false;
            }
            // With no check, every confirmed slot is accepted.
            String error = check == null ? null : check.check(slot);
            if (error == null) {
                if (located) {
                    // Marked only after the check has passed.
                    slot.setLocated(true);
                }
                return true;
            }
            JOptionPane.showMessageDialog(parent, error);
        }
    }

    /** Asks once for a slot that is not located yet; a confirmed slot is marked located. */
    public static boolean confirm(ShortSaleSlot slot, Check check) {
        return show(slot, check, true, true);
    }
}
