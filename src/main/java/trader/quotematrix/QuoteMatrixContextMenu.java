package trader.quotematrix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import jcolumn.Column;
import jcolumn.Layout;

/**
 * The quote matrix menu of the column under the mouse: its name and, unless the columns are
 * fixed, the entry that hides it from the grid's layout.
 */
class QuoteMatrixContextMenu extends JMenu {
    private static final long serialVersionUID = 1L;

    private final boolean fixedColumns;

    QuoteMatrixContextMenu(boolean fixedColumns) {
        super("Column");
        this.fixedColumns = fixedColumns;
    }

    /** Fills the menu for the column of the table; no column leaves it empty and disabled. */
    void update(QuoteMatrixTable table, final Column column) {
        // Items are rebuilt on each update, so an earlier Hide never stays for another column.
        removeAll();
        setEnabled(column != null);
        if (column == null) {
            return;
        }
        setText(column.getHeaderText());
        // With fixed columns, or a table without a view, the menu shows only the name.
        if (fixedColumns || table == null || table.getView() == null) {
            return;
        }
        final Layout layout = table.getView().getLayout();
        // Only a column present in the layout can be hidden.
        if (layout == null || !layout.hasColumn(column.getId())) {
            return;
        }
        JMenuItem hide = new JMenuItem("Hide");
        hide.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Uses the layout captured when the menu was filled, not the one current at the
                // click.
                layout.removeColumn(column.getId());
            }
        });
        add(hide);
    }
}
