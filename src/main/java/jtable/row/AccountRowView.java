package jtable.row;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.SwingUtilities;

import jalrotor.def.AccountSpec;

/**
 * The account side of a table: ties the table to account changes, which redraw every table
 * still alive.
 */
public class AccountRowView {
    private static final Set<AccountRowView> views = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<AccountRowView, Boolean>()));

    private final AbstractTableRow row;
    private final AccountChangeListener listener;

    public AccountRowView(AbstractTableRow row) {
        this.row = row;
        this.listener = new AccountChangeListener(this);
        views.add(this);
    }

    /** The table is gone: it no longer takes account changes. */
    void dispose() {
        views.remove(this);
    }

    static AbstractTableRow getRow(AccountRowView view) {
        return view.row;
    }

    /** The account spec changed: the tables redraw their rows. */
    static void applyAccount(AccountSpec spec) {
        final AccountRowView[] snapshot;
        synchronized (views) {
            snapshot = views.toArray(new AccountRowView[0]);
        }
        SwingUtilities.invokeLater(() -> {
            for (AccountRowView view : snapshot) {
                view.row.fireTableDataChanged();
            }
        });
    }
}
