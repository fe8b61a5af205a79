package jalrorio;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import elrelin.Contract2;

/**
 * A change of a combo leg waiting to be shown in its leg table: the leg as it is now, and what it
 * was and becomes. A change that needs checking is shown only once the user confirms it.
 */
class LegChange {
    final LegTable table;
    final Contract2 leg;
    final String first;
    final String second;
    final boolean needsCheck;

    LegChange(LegTable table, Contract2 leg, String first, String second, boolean needsCheck) {
        this.table = table;
        this.leg = leg;
        this.first = first;
        this.second = second;
        this.needsCheck = needsCheck;
    }

    /** Shows the change on the event thread. */
    void post() {
        // The change is shown later on the event thread, so post may be called from any thread.
        SwingUtilities.invokeLater(new RefreshTask(this));
    }

    /** Asks whether the leg is to change from the first to the second. */
    static boolean confirm(LegChange change, String first, String second, Contract2 leg) {
        // A leg describing itself as X, with "A" and "B", gives "X: A -> B?"; without a leg, "A ->
        // B?".
        String text = (leg != null ? leg.describe() + ": " : "") + first + " -> " + second + "?";
        // Only Yes confirms; closing the dialog counts as no.
        return JOptionPane.showConfirmDialog(change.table, text, "Change leg", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }
}
