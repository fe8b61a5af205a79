package jtable.jtsrow;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import jtable.basic.RowStorage;

/**
 * Base of the row-object table models: the rows are objects in a RowStorage, one per table row,
 * and the cells are drawn from the row objects by the subclass. Out-of-range rows read as null.
 */
public abstract class RowTableModel extends AbstractTableModel {
    private final RowStorage dataModel;

    /** @param storage the rows; null starts with an empty list */
    protected RowTableModel(RowStorage storage) {
        // A null storage gives an empty list, so dataModel is never null.
        this.dataModel = storage != null ? storage : new RowStorage.ListStorage();
    }

    public RowStorage getDataModel() {
        return dataModel;
    }

    @Override
    public int getRowCount() {
        return dataModel.size();
    }

    /** Subclasses with fixed columns override this; the base has none. */
    @Override
    public int getColumnCount() {
        return 0;
    }

    /** The row object shown at a row (the column is ignored here), or null. */
    public Object getRowObject(int row, int col) {
        // A negative or too large row gives null rather than an exception.
        return row >= 0 && row < dataModel.size() ? dataModel.get(row) : null;
    }

    @Override
    public Object getValueAt(int row, int col) {
        return getRowObject(row, col);
    }

    /** The row at the index when it is a column row, else null. */
    public jclient.ColumnRow getRowAt(int row) {
        Object o = getRowObject(row, 0);
        return o instanceof jclient.ColumnRow ? (jclient.ColumnRow) o : null;
    }

    public int indexOfRow(Object row) {
        return dataModel.indexOf(row);
    }

    /** Same as indexOfRow: the index of the row, or -1 when it is not in the model. */
    public int getRowIndex(Object row) {
        return indexOfRow(row);
    }

    public void addRow(Object row) {
        // The index is read before the add, so a model of 3 rows fires rows inserted for row 3.
        int index = dataModel.size();
        dataModel.add(row);
        fireTableRowsInserted(index, index);
    }

    public void insertRow(int index, Object row) {
        // The event names the given index; the rows from there down move one place.
        dataModel.add(index, row);
        fireTableRowsInserted(index, index);
    }

    public boolean removeRow(Object row) {
        int index = dataModel.indexOf(row);
        // A row not in the model changes nothing and fires no event.
        if (index < 0) {
            return false;
        }
        dataModel.remove(index);
        fireTableRowsDeleted(index, index);
        return true;
    }

    public void removeAllRows() {
        // The count is read before clearing so the event covers 0..n-1; an empty model fires
        // nothing, since 0..-1 is no range.
        int n = dataModel.size();
        dataModel.clear();
        if (n > 0) {
            fireTableRowsDeleted(0, n - 1);
        }
    }

    /** Tells the table that a row object's cells changed. */
    public void fireRowChanged(Object row) {
        int index = dataModel.indexOf(row);
        if (index >= 0) {
            fireTableRowsUpdated(index, index);
        }
    }

    /** Called before a renderer component is painted; sets nothing in the base. */
    public void prepareComponent(Component c, int row, int col, boolean selected) {
    }

    /**
     * Sets up a renderer component for a cell before it is painted; subclasses draw their row
     * objects here. The base leaves the component as the renderer made it.
     */
    public void renderCellAt(JTable table, Component comp, int row, int col, boolean rowSelected,
            boolean cellSelected) {
    }

    private jtable.basic.PaintHandler paintHandler;

    /** Makes the handler that decorates the cells; the base one leaves them as rendered. */
    protected jtable.basic.PaintHandler createHandler() {
        return new jtable.basic.PaintHandler();
    }

    public jtable.basic.PaintHandler getPaintHandler() {
        // Built on first use rather than in the constructor, so a subclass's createHandler sees
        // its own fields set.
        if (paintHandler == null) {
            paintHandler = createHandler();
        }
        return paintHandler;
    }

    /** Called after a cell was rendered, for decorations over the cell: the paint handler's. */
    public void decorateCell(JTable table, Component comp) {
        getPaintHandler().decorate(table, comp);
    }

    /** Every change of the rows also reaches onDataChanged, with the event as the reason. */
    @Override
    public void fireTableChanged(javax.swing.event.TableModelEvent e) {
        // Listeners hear first, then onDataChanged; every fire method, structure changes too, goes
        // through here.
        super.fireTableChanged(e);
        onDataChanged(e);
    }

    /** Called after the rows changed; subclasses that draw more than the table react here. */
    protected void onDataChanged(Object reason) {
    }

    private jtable.basic.ColumnList columns = new jtable.basic.ColumnList();

    /** The columns of a table whose columns are not those of a layout. */
    @SuppressWarnings("unchecked")
    public java.util.List<jcolumn.Column> getColumns() {
        return columns;
    }

    public void setColumns(jtable.basic.ColumnList columns) {
        // Null gives an empty list; the structure event makes the table rebuild its columns.
        this.columns = columns != null ? columns : new jtable.basic.ColumnList();
        fireTableStructureChanged();
    }

    /** Whether the table keeps a fixed set of rows; tables that add and drop rows say no. */
    public boolean isFixedRows() {
        return true;
    }

    /** Drops all rows; the model is not used afterwards. */
    public void destroy() {
        // Fires no event, unlike removeAllRows.
        dataModel.clear();
    }
}
