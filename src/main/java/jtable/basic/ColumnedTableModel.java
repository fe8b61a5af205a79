package jtable.basic;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import jtable.jtsrow.TableContext;

/**
 * Table model of a list of columns over a list of row objects. Every cell of a row holds the row
 * object itself; the column at that position decides what is shown and how it is edited.
 */
public class ColumnedTableModel extends AbstractTableModel implements CellRendererModel, TableContext {

    /**
     * Shared guard read by the table helpers; while it is nonzero they skip their work.
     */
    public static int flowCounter;

    /**
     * Never null; the constructor puts an empty list in place of null.
     */
    private final ColumnList columns;
    /**
     * getRows, getRowCollection and rowList all hand out this very list, and changes made through
     * them fire no events.
     */
    private final Rows rows = new Rows();

    public ColumnedTableModel(ColumnList columns) {
        this.columns = columns == null ? new ColumnList() : columns;
    }

    /**
     * Starts with a copy of the given rows.
     */
    public ColumnedTableModel(ColumnList columns, RowList initialRows) {
        this(columns);
        if (initialRows != null) {
            // Copied element by element, so later changes to initialRows do not show here.
            for (Iterator it = initialRows.iterator(); it.hasNext();) {
                this.rows.add(it.next());
            }
        }
    }

    /** The columns of the model; same as getColumnList. */
    public ColumnList getColumnSettings() {
        return getColumnList();
    }

    @Override
    public ColumnList getColumnList() {
        return this.columns;
    }

    public ColumnList getColumns() {
        return this.columns;
    }

    /** Same as getColumns. */
    public ColumnList getColumnSet() {
        return this.columns;
    }

    public List getRows() {
        return this.rows;
    }

    public RowCollection getRowCollection() {
        return this.rows;
    }

    @Override
    public int getRowCount() {
        return this.rows.size();
    }

    @Override
    public int getColumnCount() {
        return this.columns.size();
    }

    @Override
    public String getColumnName(int col) {
        IColumn column = this.columns.getColumnAt(col);
        // A column that cannot be found gets an empty header.
        return column == null ? "" : column.getHeaderText();
    }

    /**
     * The row object at the index, or null out of range.
     */
    public Object getRow(int row) {
        // Out-of-range rows yield null, and the callers below pass that null on to the column.
        return row >= 0 && row < this.rows.size() ? this.rows.get(row) : null;
    }

    /**
     * Every cell of a row holds the row object.
     */
    @Override
    public Object getValueAt(int row, int col) {
        // Columns therefore read what they show from the row object, not from a separate cell
        // value.
        return getRow(row);
    }

    public Object getRowObject(int row, int col) {
        return getRow(row);
    }

    /**
     * The column at a model column index; the row index is not used here but lets a subclass vary
     * the column by row.
     */
    public IColumn getColumnAt(int col, int row) {
        return this.columns.getColumnAt(col);
    }

    public IColumn getColumn(int col, int row) {
        // Goes through getColumnAt, so a subclass that overrides it changes this and columnAt too.
        return getColumnAt(col, row);
    }

    public IColumn columnAt(int col, int row) {
        return getColumnAt(col, row);
    }

    public TableCellRenderer getRendererAt(int row, int col) {
        IColumn column = getColumnAt(col, row);
        // A cell with no column falls back to the plain text renderer.
        return column == null ? TextRenderer.DEFAULT : column.getRenderer(this);
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        IColumn column = getColumnAt(col, row);
        return column != null && column.isEditable(this, getRow(row));
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        IColumn column = getColumnAt(col, row);
        if (column != null) {
            column.setValue(this, getRow(row), value);
        }
    }

    @Override
    public int indexOfRow(Object row) {
        // Found by equals; the first equal row counts.
        return this.rows.indexOf(row);
    }

    public int getRowIndex(Object row) {
        return indexOfRow(row);
    }

    /** The colour of alternate rows: the given one shaded a little. */
    public java.awt.Color adjustColor(java.awt.Color color) {
        return jtable.layout.InputAcceptingModel.shade(color);
    }

    /**
     * The row with the key: the row itself, or the row whose order is the key; null when there
     * is none.
     */
    public jclient.ColumnRow findRow(Object key) {
        if (key == null) {
            return null;
        }
        // Walks a copy, so a change to the rows during the walk cannot break the loop.
        for (Object row : new java.util.ArrayList(this.rows)) {
            if (row instanceof jclient.ColumnRow
                    && (row == key || ((jclient.ColumnRow) row).getOrder() == key)) {
                return (jclient.ColumnRow) row;
            }
        }
        return null;
    }

    /** The position of the row in the model, as the value its row colour is looked up by; -1 when absent. */
    public Object valueAt(Object row) {
        // Boxed, so an absent row gives Integer -1.
        return Integer.valueOf(indexOfRow(row));
    }

    public int indexOf(Object row) {
        return indexOfRow(row);
    }

    /** True for the index of a row the model holds. */
    public boolean isRowValid(int row) {
        return row >= 0 && row < getRowCount();
    }

    /** True when the column at the index is one rows can be sorted by. */
    public boolean isColumnSortable(int col) {
        // The range is checked first. The row -1 stands for no particular row, which a subclass
        // varying columns by row must accept.
        return col >= 0 && col < getColumnCount() && getColumn(col, -1) instanceof jcolumn.sort.SortableColumn;
    }

    /**
     * Rows shown inline under other rows; a plain model has none.
     */
    public List getInlineRows() {
        return null;
    }

    /**
     * Whether prices are shown in their compact form; a plain model shows them in full.
     */
    public boolean useCompactPrices() {
        return false;
    }

    /**
     * Lets the column of a cell fill the renderer component for the cell's row.
     */
    @Override
    public void configureRenderer(JTable table, Component comp, int row, int col, boolean selected, boolean hasFocus) {
        IColumn column = getColumnAt(col, row);
        if (column != null) {
            column.renderCell(this, getRow(row), comp, selected, hasFocus);
        }
        // Runs after the column, and also when there is none, so the model has the last word.
        customizeRenderer(comp, row, col, selected);
    }

    /** Lets the model adjust a cell's renderer after its column filled it; a plain model leaves it. */
    public void customizeRenderer(Component comp, int row, int col, boolean selected) {
    }

    public int addRow(Object row) {
        this.rows.add(row);
        int index = this.rows.size() - 1;
        fireTableRowsInserted(index, index);
        return index;
    }

    public void addRows(Collection newRows) {
        // No event when nothing is added, since an insert event needs first <= last. Adding 2 rows
        // to 3 fires rows 3 to 4.
        if (newRows == null || newRows.isEmpty()) {
            return;
        }
        int first = this.rows.size();
        this.rows.addAll(newRows);
        fireTableRowsInserted(first, this.rows.size() - 1);
    }

    public void addRows(RowList newRows) {
        if (newRows == null) {
            return;
        }
        int first = this.rows.size();
        for (Iterator it = newRows.iterator(); it.hasNext();) {
            this.rows.add(it.next());
        }
        // The list's size is not known up front, so the event is sent only if something came in.
        if (this.rows.size() > first) {
            fireTableRowsInserted(first, this.rows.size() - 1);
        }
    }

    public void removeRow(int index) {
        // Out-of-range indexes are ignored without an event.
        if (index < 0 || index >= this.rows.size()) {
            return;
        }
        this.rows.remove(index);
        fireTableRowsDeleted(index, index);
    }

    public boolean removeRow(Object row) {
        // Only the first equal row is removed.
        int index = this.rows.indexOf(row);
        if (index < 0) {
            return false;
        }
        removeRow(index);
        return true;
    }

    public void clearRows() {
        // The old size is taken before clearing, for the event's range; an empty model sends no
        // event.
        int size = this.rows.size();
        this.rows.clear();
        if (size > 0) {
            fireTableRowsDeleted(0, size - 1);
        }
    }

    /**
     * Repaints the row holding the object.
     */
    public void fireRowUpdated(Object row) {
        // A row the model does not hold is ignored.
        int index = indexOfRow(row);
        if (index >= 0) {
            fireTableRowsUpdated(index, index);
        }
    }

    /** The row objects themselves; changes made to the list fire no event. */
    public List rowList() {
        return this.rows;
    }

    /** Where the element goes among the rows: its own index, or the end when it is not a row yet. */
    public int getInsertIndex(Object element, int col) {
        int index = this.rows.indexOf(element);
        // With 4 rows, an element that is not a row yet goes to index 4.
        return index >= 0 ? index : this.rows.size();
    }

    /** The renderer of a cell; the column of the cell gives it. */
    public TableCellRenderer getCellRenderer(int row, int col) {
        return getRendererAt(row, col);
    }

    /** Lets a model change a rendered cell after its renderer has filled it; a plain model leaves it. */
    public void customizeComponent(JTable table, Component comp, int row, int col, boolean isDragging, boolean isEditing) {
    }

    /** Drops the rows and the listeners when the model is no longer shown. */
    public void destroy() {
        // Rows are cleared without an event. getTableModelListeners returns an array, so removing
        // while looping skips no listener.
        this.rows.clear();
        for (javax.swing.event.TableModelListener l : getTableModelListeners()) {
            removeTableModelListener(l);
        }
    }

    /** The row storage: a plain list that is also the model's row collection and row list. */
    private static final class Rows extends ArrayList implements RowCollection, RowList {
        @Override
        public void append(Object row) {
            // append is the same as add, for RowCollection.
            add(row);
        }
    }
}
