package feature.integratedticket.orderentry;

import java.awt.Component;

import javax.swing.JOptionPane;

import jfix.OrderUtil;

/**
 * Asks the user to confirm a side that needs confirmation (a short sale) before it is sent.
 */
public class SideChecker {
    private final Component owner;

    public SideChecker(Component owner) {
        this.owner = owner;
    }

    public boolean confirm(char side) {
        // Sides that need no confirmation pass without a dialog.
        if (!OrderUtil.needsConfirmation(side))
            return true;
        int answer = JOptionPane.showConfirmDialog(owner,
                "Submit " + OrderUtil.sideDisplayName(side) + " order?", OrderUtil.sideDisplayName(side),
                JOptionPane.YES_NO_OPTION);
        // Closing the dialog counts the same as No and returns false.
        return answer == JOptionPane.YES_OPTION;
    }
}
