package jtable.expandable;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * Which rows of an expandable table are shown: with the whole table expanded every row is; else
 * a detail row shows only while its parent row is opened. Listeners hear of every change.
 */
public class ExpansionState implements Expander {

    private final TableModelRows rows;
    private final int column;
    private final Set<Integer> openRows = new HashSet<Integer>();
    private final EventListenerList listeners = new EventListenerList();
    /**
     * Starts expanded, so every row shows and openRows is not read until a toggle collapses the
     * table.
     */
    private boolean expanded = true;

    /** The rows of the source, as the state needs to see them. */
    public interface TableModelRows {
        int getSourceRowCount();

        RowExpander getRowExpander();
    }

    public ExpansionState(TableModelRows rows, int column) {
        this.rows = rows;
        this.column = column;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        // Setting the same value fires no event.
        if (this.expanded == expanded) {
            return;
        }
        this.expanded = expanded;
        fireChanged();
    }

    public void addListener(ChangeListener listener) {
        listeners.add(ChangeListener.class, listener);
    }

    public void removeListener(ChangeListener listener) {
        listeners.remove(ChangeListener.class, listener);
    }

    public int getColumn() {
        return column;
    }

    /** Whether the model row is shown now. */
    public boolean isRowVisible(int modelRow) {
        if (expanded) {
            return true;
        }
        int parent = rows.getRowExpander().getParentRow(modelRow);
        // A row shows only when every row above it is open and shown itself; the recursion walks
        // up the parent chain to a top-level row.
        return parent < 0 || (openRows.contains(Integer.valueOf(parent)) && isRowVisible(parent));
    }

    /** Whether the detail rows under the model row are shown. */
    public boolean isRowOpen(int modelRow) {
        return expanded || openRows.contains(Integer.valueOf(modelRow));
    }

    /** The number of rows shown. */
    public int getVisibleRowCount() {
        int count = 0;
        // Each call walks every source row, and each row walks its parents.
        for (int row = 0; row < rows.getSourceRowCount(); row++) {
            if (isRowVisible(row)) {
                count++;
            }
        }
        return count;
    }

    /** The model row that the shown (view) row stands for, or -1. */
    public int toModelRow(int viewRow) {
        if (expanded) {
            // While expanded, view and model rows are the same; an index past the end gives -1.
            return viewRow < rows.getSourceRowCount() ? viewRow : -1;
        }
        int shown = -1;
        for (int row = 0; row < rows.getSourceRowCount(); row++) {
            // shown counts visible rows only, so view row n is the nth visible one: with model row
            // 1 hidden, view row 1 is model row 2.
            if (isRowVisible(row) && ++shown == viewRow) {
                return row;
            }
        }
        return -1;
    }

    /** Opens a closed row of the view, or closes an open one; rows without details do nothing. */
    public void toggleRow(int viewRow) {
        int modelRow = toModelRow(viewRow);
        if (modelRow < 0 || !rows.getRowExpander().hasChildren(modelRow)) {
            return;
        }
        Integer key = Integer.valueOf(modelRow);
        if (expanded) {
            // Closing one row of a fully expanded table leaves the other parents open.
            expanded = false;
            // Every parent goes into openRows so the view keeps showing it; then the clicked row
            // alone is closed.
            for (int row = 0; row < rows.getSourceRowCount(); row++) {
                if (rows.getRowExpander().hasChildren(row)) {
                    openRows.add(Integer.valueOf(row));
                }
            }
            openRows.remove(key);
        } else if (!openRows.remove(key)) {
            openRows.add(key);
        }
        fireChanged();
    }

    /** Shows the table's rows after a change: the table takes the new row count. */
    public void applyTo(JTable table) {
        table.revalidate();
        table.repaint();
    }

    /** Forgets the opened rows, as when the source was loaded again. */
    public void reset() {
        // Neither fires a change nor touches expanded.
        openRows.clear();
    }

    private void fireChanged() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : listeners.getListeners(ChangeListener.class)) {
            listener.stateChanged(event);
        }
    }
}
