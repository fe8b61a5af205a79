package norveza;

import java.awt.Point;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jtable.basic.ColumnList;
import norveza.columns.ClickTraderBaseColumn;

/**
 * The column model of a click trader ladder: the configured columns the ladder shows. Modes that
 * add order columns extend it.
 */
public class ClickTraderBaseModel {

    protected final ClickTraderConfig config;
    protected final TradeWindow tableModel;
    private ColumnList columns = new ColumnList();

    public ClickTraderBaseModel(ClickTraderConfig config, TradeWindow tableModel) {
        this.config = config;
        this.tableModel = tableModel;
    }

    public ClickTraderConfig getConfig() {
        return config;
    }

    public ColumnList getColumns() {
        return columns;
    }

    public void setColumns(ColumnList columns) {
        // Null becomes an empty list, so getColumns never returns null. Any new list rebuilds the
        // table structure.
        this.columns = columns == null ? new ColumnList() : columns;
        tableModel.fireTableStructureChanged();
    }

    /** The base model has no order columns to clear. */
    public void clearColumns() {
    }

    /** The base model has no order columns to rebuild. */
    public void rebuildColumns(ClickTraderOrders orders) {
    }

    /** Gives the new columns the widths the same columns had in the old model. */
    public void resizeColumns(TableColumnModel oldModel) {
        TableColumnModel current = tableModel.getWindow().getTable().getColumnModel();
        // Copies widths by position, up to the shorter of the two models. Only the preferred width
        // is set, so the layout may still adjust it.
        for (int i = 0; i < oldModel.getColumnCount() && i < current.getColumnCount(); i++) {
            TableColumn column = current.getColumn(i);
            column.setPreferredWidth(oldModel.getColumn(i).getWidth());
        }
    }

    public void removeColumn(ClickTraderBaseColumn column) {
        // Fires only when the column was in the list, so removing an absent column does not
        // rebuild the table.
        if (columns.remove(column)) {
            tableModel.fireTableStructureChanged();
        }
    }

    public boolean isSelectable(int columnIndex, ComponentOwner price) {
        // True for any index inside the column list; the price row plays no part here.
        return columnIndex >= 0 && columnIndex < columns.size();
    }

    /** How the cell is drawn; the base model draws every cell plainly. */
    public int getRenderType(int row, int column, Point point) {
        return 0;
    }

    /** The number of orders shown in the cell; the base model shows none. */
    public int getOrderCount(int row, int column) {
        return 0;
    }

    /** The column model of the window's table. */
    public TableColumnModel getColumnModel() {
        return tableModel.getWindow().getTable().getColumnModel();
    }

    /** Repaints the ladder's rows for the current columns. */
    protected void refreshRows() {
        tableModel.refresh();
    }

    /** Runs the task on the event thread, after the events already queued. */
    protected void enqueue(Runnable task) {
        javax.swing.SwingUtilities.invokeLater(task);
    }

    /** The index of the price column (the book's, else one headed Price), or 0 when there is none. */
    public int getPriceColumn() {
        for (int i = 0; i < columns.size(); i++) {
            // Matches the book's price id or a header reading Price, in any case.
            if (columns.getColumnAt(i).getColid() == norveza.columns.ClickTraderBookColumn.PRICE_ID
                    || "Price".equalsIgnoreCase(columns.getColumnAt(i).getHeaderText())) {
                return i;
            }
        }
        // 0 is also the first column, so a ladder without a price column falls back to its first
        // one.
        return 0;
    }
}
