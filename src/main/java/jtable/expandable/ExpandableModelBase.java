package jtable.expandable;

import javax.swing.table.AbstractTableModel;

/**
 * A table model whose rows open and close: the shown rows are a part of its source's rows, and
 * one column holds the open/close marks.
 */
public abstract class ExpandableModelBase extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    public abstract ExpansionState getExpansionState();

    public abstract int getExpandColumn();

    public boolean isExpandColumn(int column) {
        // Compares model column indexes.
        return column == getExpandColumn();
    }

    /** Opens or closes the shown row, when it has detail rows. */
    public void toggleRow(int viewRow) {
        // The index is a shown row; the expansion state maps it to a source row.
        getExpansionState().toggleRow(viewRow);
    }
}
