package jcolumn.sort;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import obtator.trader.common.ConditionComponent;

/**
 * Sorts a table when its header is clicked. The returned part removes the header listener when
 * it is destroyed.
 */
public final class SortSupport {
    private SortSupport() {
    }

    /** Installs header-click sorting on the table; nothing for a table that is not a JTable. */
    public static ConditionComponent create(final Sortable table) {
        // Only a JTable has a header to listen on; any other Sortable gets a part whose destroy
        // does nothing.
        if (!(table instanceof JTable)) {
            return ConditionComponent.NONE;
        }
        final JTableHeader header = ((JTable) table).getTableHeader();
        // A JTable whose header was set to null has nowhere to take clicks.
        if (header == null) {
            return ConditionComponent.NONE;
        }
        final MouseAdapter listener = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (ColumnSorter.isSortRequest(e, header)) {
                    table.sort();
                }
            }
        };
        // The header is captured here, so destroy removes the listener from this header even if
        // the table gets a new one later.
        header.addMouseListener(listener);
        return new ConditionComponent() {
            @Override
            public void destroy() {
                header.removeMouseListener(listener);
            }
        };
    }
}
