package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * The table of a ColumnedTableModel: renderer, editor and mouse clicks of each cell go to the
 * column that owns it. It also holds the shared static result flags the checks below report
 * through.
 */
public class TableFlags extends JTable {

    /**
     * These flags are static, so one table's checks overwrite the results another table reads;
     * whoever sets a flag must reset it.
     */
    public static boolean dataChecked;
    public static boolean invalidData;
    public static boolean checkPassed;
    public static boolean editRejected;
    public static boolean editFailed;
    public static boolean flag;
    public static boolean errorShown;
    public static boolean skipFlag;
    public static boolean updating;

    /** A table on the default models, as a plain JTable has them. */
    protected TableFlags() {
    }

    public TableFlags(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
        // Columns keep their model order on screen. The lookups below still convert view to model
        // columns, since columns can be removed from the column model.
        getTableHeader().setReorderingAllowed(false);
        setShowGrid(false);
    }

    /**
     * The model as a cell source, or null when it is not one.
     */
    public TableCellSource getRowModel() {
        TableModel model = getModel();
        return model instanceof TableCellSource ? (TableCellSource) model : null;
    }

    private IColumn columnAt(int row, int viewCol) {
        TableModel model = getModel();
        if (!(model instanceof ColumnedTableModel)) {
            return null;
        }
        // getColumnAt takes the column first and the row second, the reverse of this method. Only
        // the column is converted to a model index.
        return ((ColumnedTableModel) model).getColumnAt(convertColumnIndexToModel(viewCol), row);
    }

    private Object rowAt(int row) {
        TableModel model = getModel();
        // The view row is passed to getRow as it is.
        return model instanceof ColumnedTableModel ? ((ColumnedTableModel) model).getRow(row) : null;
    }

    /** The model the layout columns of a table with no columned model are given: no columns, no rows. */
    private static final ColumnedTableModel NO_MODEL = new ColumnedTableModel(null);

    /**
     * The layout column of a cell of a jclient.TablePage, whose columns fill its cells as they
     * fill a columned model's, only without the model; null for any other model.
     */
    private jcolumn.Column layoutColumnAt(int viewCol) {
        TableModel model = getModel();
        // The row is -1 because the layout column is chosen per column, not per cell.
        return model instanceof jclient.TablePage
            ? ((jclient.TablePage) model).getColumn(convertColumnIndexToModel(viewCol), -1) : null;
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int col) {
        IColumn column = columnAt(row, col);
        // A columned model's column wins; a TablePage layout column is tried only when there is
        // none.
        column = column != null ? column : layoutColumnAt(col);
        // Layout columns get NO_MODEL, so getRenderer is never handed a null model.
        TableCellRenderer renderer = column == null ? null : column.getRenderer(getColumnedModel() != null ? getColumnedModel() : NO_MODEL);
        // When the column gives no renderer, JTable's class-based default is used.
        return renderer != null ? renderer : super.getCellRenderer(row, col);
    }

    /**
     * Identity set: two equal row objects expand separately, and a row's state does not depend on
     * its equals.
     */
    private final java.util.Set<Object> expandedRows = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<Object, Boolean>());

    /** The row objects of the table in model order; empty for a model that is not columned. */
    public java.util.List getRowIndex() {
        ColumnedTableModel model = getColumnedModel();
        // The empty result is immutable; callers must not add to it.
        return model == null ? java.util.Collections.EMPTY_LIST : model.getRows();
    }

    /** Whether the row at the model index shows its expanded part. */
    public boolean isExpanded(int index) {
        Object row = rowAt(index);
        // A null row, as from a model that is not columned, counts as not expanded.
        return row != null && expandedRows.contains(row);
    }

    /**
     * Shows or hides the expanded part of the row; with refresh, the row is shown again at once,
     * else only its area is repainted.
     */
    public void setExpanded(jclient.ColumnRow row, boolean expanded, boolean refresh) {
        // add and remove report whether the set changed, so repeating the same call causes no
        // refresh.
        boolean changed = expanded ? expandedRows.add(row) : expandedRows.remove(row);
        if (changed) {
            // refresh is inverted here: without it, only the row's area is repainted.
            refreshRow(row, !refresh, null);
        }
    }

    public ColumnedTableModel getColumnedModel() {
        TableModel model = getModel();
        return model instanceof ColumnedTableModel ? (ColumnedTableModel) model : null;
    }

    /**
     * Shows the row's values again: the model reports the row updated, or, with inlineOnly, only
     * the row's area is repainted. The health snapshot (may be null) is not needed for that.
     */
    public void refreshRow(jclient.ColumnRow row, boolean inlineOnly, jutils.health.HealthSnapshot snapshot) {
        ColumnedTableModel model = getColumnedModel();
        if (model == null) {
            return;
        }
        int index = model.indexOfRow(row);
        // Rows not found, or beyond the table's current row count, are skipped instead of firing
        // or repainting an invalid range.
        if (index < 0 || index >= getRowCount()) {
            return;
        }
        if (inlineOnly) {
            // The union of the first and last cell rectangles, spacing included, spans the whole
            // row.
            repaint(getCellRect(index, 0, true).union(getCellRect(index, getColumnCount() - 1, true)));
        } else {
            model.fireTableRowsUpdated(index, index);
        }
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
        // Runs after JTable's preparation, so the column's changes, such as colours, are applied
        // last.
        Component comp = super.prepareRenderer(renderer, row, col);
        ColumnedTableModel model = getColumnedModel();
        jcolumn.Column layoutColumn = layoutColumnAt(col);
        if (model != null || layoutColumn != null) {
            boolean selected = isCellSelected(row, col);
            // Focus means the lead of both the row and the column selection, and is only set for a
            // selected cell.
            boolean focused = selected && getSelectionModel().getLeadSelectionIndex() == row
                && getColumnModel().getSelectionModel().getLeadSelectionIndex() == col;
            if (model != null) {
                // The model gets the model column index but the view row index.
                model.configureRenderer(this, comp, row, convertColumnIndexToModel(col), selected, focused);
            } else {
                // This cast holds, because layoutColumnAt returns a column only for a TablePage
                // model.
                layoutColumn.renderCell(NO_MODEL, ((jclient.TablePage) getModel()).getRow(row), comp, selected, focused);
            }
        }
        return comp;
    }

    @Override
    public TableCellEditor getCellEditor(int row, int col) {
        IColumn column = columnAt(row, col);
        // columnAt is non-null only for a ColumnedTableModel, so this cast cannot fail.
        TableCellEditor editor = column == null ? null : column.getCellEditor((ColumnedTableModel) getModel(), rowAt(row));
        return editor != null ? editor : super.getCellEditor(row, col);
    }

    @Override
    public Component prepareEditor(TableCellEditor editor, int row, int col) {
        Component comp = super.prepareEditor(editor, row, col);
        IColumn column = columnAt(row, col);
        // The editor may supply no component; then nothing is passed to the column.
        if (column != null && comp != null) {
            column.renderEditor((ColumnedTableModel) getModel(), rowAt(row), comp, isCellSelected(row, col));
        }
        return comp;
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        int row = rowAtPoint(event.getPoint());
        int col = columnAtPoint(event.getPoint());
        // A point outside any cell gives -1, which skips the column lookup.
        IColumn column = row < 0 || col < 0 ? null : columnAt(row, col);
        if (column != null) {
            String tip = column.getTooltipAt((ColumnedTableModel) getModel(), rowAt(row), event);
            if (tip != null) {
                return tip;
            }
        }
        return super.getToolTipText(event);
    }

    /**
     * Mouse events on cells go to the column under the mouse.
     */
    @Override
    protected void processMouseEvent(MouseEvent event) {
        // The table handles the event first, so the selection has already changed when the column
        // sees a press.
        super.processMouseEvent(event);
        int row = rowAtPoint(event.getPoint());
        int col = columnAtPoint(event.getPoint());
        IColumn column = row < 0 || col < 0 ? null : columnAt(row, col);
        if (column == null) {
            return;
        }
        ColumnedTableModel model = (ColumnedTableModel) getModel();
        Object rowObject = rowAt(row);
        switch (event.getID()) {
            case MouseEvent.MOUSE_PRESSED:
                column.onPress(model, rowObject, event);
                break;
            case MouseEvent.MOUSE_RELEASED:
                column.onRelease(model, rowObject, event);
                break;
            case MouseEvent.MOUSE_CLICKED:
                // Only exactly two clicks count as a double click; a third click in the burst goes
                // to onClick.
                if (event.getClickCount() == 2) {
                    column.onDoubleClick(model, rowObject, event);
                } else {
                    column.onClick(model, rowObject, event);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void processMouseMotionEvent(MouseEvent event) {
        super.processMouseMotionEvent(event);
        // Only drags reach the column; plain moves stop here.
        if (event.getID() != MouseEvent.MOUSE_DRAGGED) {
            return;
        }
        int row = rowAtPoint(event.getPoint());
        int col = columnAtPoint(event.getPoint());
        IColumn column = row < 0 || col < 0 ? null : columnAt(row, col);
        if (column != null) {
            column.onDrag((ColumnedTableModel) getModel(), rowAt(row), event);
        }
    }

    public void forwardMousePressed(MouseEvent event) {
        // Press and release share one dispatch; the event ID picks the column handler.
        processMouseEvent(event);
    }

    public void forwardMouseReleased(MouseEvent event) {
        processMouseEvent(event);
    }

    /**
     * Extra pixels the table UI adds to the table's sizes; none by default.
     */
    public int getExtraHeight() {
        return 0;
    }

    public Object getSelectedRowObject() {
        int row = getSelectedRow();
        if (row < 0) {
            return null;
        }
        TableCellSource source = getRowModel();
        // The row object comes from column 0; a model that is not a cell source gives its first
        // cell value instead.
        return source == null ? getModel().getValueAt(row, 0) : source.getRowObject(row, 0);
    }

    /** Ends an edit in progress, keeping the value typed. */
    public void stopEditing() {
        if (isEditing()) {
            // stopCellEditing may refuse the value and leave the edit open.
            getCellEditor().stopCellEditing();
        }
    }

    public void resetSelection() {
        clearSelection();
    }

    public void selectCell(int row, int col) {
        // Neither toggles nor extends, so the selection becomes just this cell.
        changeSelection(row, col, false, false);
    }

    /**
     * Clicks the cell as the user would: the click goes to the column that owns the cell; then
     * the callback, if any, runs. Cells outside the table get no click.
     */
    public void simulateUserClick(int row, int col, Runnable afterClick) {
        // Bounds are checked first, since getCellRect still returns a rectangle for cells outside
        // the table.
        if (row < 0 || col < 0 || row >= getRowCount() || col >= getColumnCount()) {
            return;
        }
        java.awt.Rectangle cell = getCellRect(row, col, false);
        long now = System.currentTimeMillis();
        // Clicks at the cell's centre, e.g. x 0 and width 75 give x 37.
        int x = cell.x + cell.width / 2;
        int y = cell.y + cell.height / 2;
        // Press, release and click come in AWT's order with one timestamp and click count 1, so
        // onClick runs, not onDoubleClick.
        processMouseEvent(new MouseEvent(this, MouseEvent.MOUSE_PRESSED, now, 0, x, y, 1, false, MouseEvent.BUTTON1));
        processMouseEvent(new MouseEvent(this, MouseEvent.MOUSE_RELEASED, now, 0, x, y, 1, false, MouseEvent.BUTTON1));
        processMouseEvent(new MouseEvent(this, MouseEvent.MOUSE_CLICKED, now, 0, x, y, 1, false, MouseEvent.BUTTON1));
        if (afterClick != null) {
            // Runs right after the events are handled, on the calling thread.
            afterClick.run();
        }
    }
}
