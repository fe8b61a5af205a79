package jtable.basic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.table.TableColumn;

/**
 * A table whose columns the user may resize; subclasses react to a finished resize. Its column
 * popup, shown on a right click of the header, shows or hides each column.
 */
public class BaseTable extends TableFlags {
    /** Every column the table has had, in their order, shown or hidden through the column popup. */
    private final List<TableColumn> configurableColumns = new ArrayList<TableColumn>();

    /** Called once the user has resized a column: the table lays its cells out again. */
    public void onColumnResized() {
        // Revalidates and repaints the whole table for the new widths.
        resizeAndRepaint();
    }

    /**
     * Shows the popup on a right click of the header, with a check item per column that shows or
     * hides it. The popup may be shared, so it is filled each time.
     */
    protected void addColumnPopup(final JPopupMenu popup) {
        getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // Checked on both press and release, since platforms differ in which one is the
                // popup trigger.
                showColumnPopup(popup, e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                showColumnPopup(popup, e);
            }
        });
    }

    private void showColumnPopup(JPopupMenu popup, MouseEvent e) {
        if (!e.isPopupTrigger()) {
            return;
        }
        // Columns are recorded the first time they are seen, so hidden ones stay listed and can be
        // shown again.
        for (TableColumn column : Collections.list(getColumnModel().getColumns())) {
            if (!configurableColumns.contains(column)) {
                configurableColumns.add(column);
            }
        }
        popup.removeAll();
        for (final TableColumn column : configurableColumns) {
            final boolean shown = isShown(column);
            JCheckBoxMenuItem item = new JCheckBoxMenuItem(String.valueOf(column.getHeaderValue()), shown);
            // the last shown column stays
            item.setEnabled(!shown || getColumnCount() > 1);
            // Flips the state the item showed when the popup was filled.
            item.addActionListener(ev -> setColumnShown(column, !shown));
            popup.add(item);
        }
        popup.show(e.getComponent(), e.getX(), e.getY());
    }

    private boolean isShown(TableColumn column) {
        return Collections.list(getColumnModel().getColumns()).contains(column);
    }

    /** Shows the column at its place among the shown columns, or hides it. */
    private void setColumnShown(TableColumn column, boolean shown) {
        if (!shown) {
            // The column stays in configurableColumns, so the popup still offers it.
            removeColumn(column);
            return;
        }
        int place = 0;
        // place counts the shown columns listed before this one. With A, B, C where only A and C
        // are shown, showing B gives 1, so the order becomes A, B, C.
        for (TableColumn other : configurableColumns.subList(0, configurableColumns.indexOf(column))) {
            if (isShown(other)) {
                place++;
            }
        }
        addColumn(column);
        // addColumn puts the column last; this moves it from there to its place.
        moveColumn(getColumnCount() - 1, place);
    }
}
