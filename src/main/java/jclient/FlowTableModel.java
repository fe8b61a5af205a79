package jclient;

public abstract class FlowTableModel extends jtable.basic.ColumnedTableModel {

    protected FlowTableModel(jtable.basic.ColumnList columns) {
        super(columns);
    }

    /**
     * Rows are kept by identity; a new FlowRow object starts closed.
     */
    private final java.util.Set<FlowRow> expanded = new java.util.HashSet<FlowRow>();

    /** Opens a closed flow row, showing the rows under it, or closes an open one. */
    public void toggleRow(FlowRow row) {
        // remove returns false when the row was closed, so one call both tests and toggles.
        if (!expanded.remove(row)) {
            expanded.add(row);
        }
        fireTableDataChanged();
    }

    public boolean isExpanded(FlowRow row) {
        return expanded.contains(row);
    }

}
