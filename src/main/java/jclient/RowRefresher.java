package jclient;

/**
 * Shows the current values of rows again in their tables, on the event thread.
 */
public class RowRefresher {

    public void refresh(final ColumnRow row) {
        // A null row does nothing.
        if (row == null) {
            return;
        }
        // Off the event thread the refresh is queued, so it may run after this call returns.
        if (javax.swing.SwingUtilities.isEventDispatchThread()) {
            row.refresh();
        } else {
            javax.swing.SwingUtilities.invokeLater(row::refresh);
        }
    }
}
