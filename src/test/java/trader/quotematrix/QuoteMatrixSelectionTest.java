package trader.quotematrix;

import static org.junit.Assert.assertEquals;

import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jclient.MainWindowSession;

import org.junit.Test;

import pelbetec.HotkeyAction;

import trader.common.tag.ActionTags;

/** A hotkey pressed in a watchlist acts on the row selected in it. */
public class QuoteMatrixSelectionTest {

    @Test(timeout = 30000)
    public void aHotkeyInAWatchlistReadsTheSelectedRow() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            // The click opens a modal dialog, which blocks until it closes, so it is queued with
            // invokeLater and not waited on.
            SwingUtilities.invokeLater(() -> session.click(ActionTags.watchTag));
            JDialog prompt = null;
            // The test polls every 50 ms for the modal prompt; the 30-second timeout bounds the
            // wait.
            while (prompt == null) {
                Thread.sleep(50);
                for (Window w : session.opened()) {
                    if (w instanceof JDialog && ((JDialog) w).isModal()) {
                        prompt = (JDialog) w;
                    }
                }
            }
            // This effectively final copy lets the event-thread lambda use the prompt.
            JDialog answered = prompt;
            SwingUtilities.invokeAndWait(() -> {
                // The new watchlist gets a name and the prompt is confirmed with its OK button.
                MainWindowSession.find(answered, JTextField.class).setText("Tech");
                ((AbstractButton) ok(answered)).doClick();
            });
            QuoteMatrixTable table = null;
            // The watchlist appears in the first non-dialog window that holds a quote matrix
            // table.
            while (table == null) {
                Thread.sleep(50);
                for (Window w : session.opened()) {
                    if (!(w instanceof JDialog)) {
                        table = MainWindowSession.find(w, QuoteMatrixTable.class);
                    }
                }
            }
            QuoteMatrixTable shown = table;
            // Both counts are read on the event thread and handed back through this array.
            int[] selected = new int[2];
            SwingUtilities.invokeAndWait(() -> {
                // nothing selected yet: no items
                selected[0] = HotkeyAction.findSelection(shown).getItems().length;
                // Selecting row 1 needs at least two rows, because setRowSelectionInterval throws
                // for an index out of range.
                shown.setRowSelectionInterval(1, 1);
                selected[1] = HotkeyAction.findSelection(shown).getItems().length;
            });
            assertEquals(0, selected[0]);
            assertEquals(1, selected[1]);
        }
    }

    /**
     * This is a depth-first search for a button labelled "OK"; it returns null when none exists.
     */
    private static java.awt.Component ok(java.awt.Container c) {
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof AbstractButton && "OK".equals(((AbstractButton) child).getText())) {
                return child;
            }
            java.awt.Component found = child instanceof java.awt.Container ? ok((java.awt.Container) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
