package feature.oats.config;

import java.util.List;

import javax.swing.JRadioButton;

import feature.oats.enums.AccountType;

/**
 * Which answers of the query items an account type allows: a retail account answers yes or no, so
 * its "other" choices are off; every other type may answer anything.
 */
public class AccountTypeRules {

    /**
     * Enables or disables the "other" and "no" buttons for the account type. With restrict false
     * every button is enabled. With deselect set, a button that gets disabled is also unselected.
     */
    public static void apply(AccountType accountType, boolean restrict, List<JRadioButton> otherButtons,
            List<JRadioButton> noButtons, boolean deselect) {
        // Only a retail account under restriction loses its "other" answers. Every other type, or
        // restrict false, keeps them.
        boolean otherAllowed = !restrict || accountType != AccountType.RETAIL;
        setAllowed(otherButtons, otherAllowed, deselect);
        // The "no" buttons always stay enabled, so deselect never clears them.
        setAllowed(noButtons, true, deselect);
    }

    private static void setAllowed(List<JRadioButton> buttons, boolean allowed, boolean deselect) {
        for (JRadioButton button : buttons) {
            button.setEnabled(allowed);
            // A selected button that stays enabled keeps its selection.
            if (!allowed && deselect && button.isSelected()) {
                button.setSelected(false);
            }
        }
    }
}
