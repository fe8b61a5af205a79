package trader.common.data.table;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import jclient.AppContext;
import jclient.ColumnRow;

import jtable.basic.BaseTable;
import jtable.jtsrow.JtsRow;
import jtable.jtsrow.RowTableModel;
import jtable.overline.OverlineDataType;

import veldaren.TableComponents;

/**
 * A table of data rows shown by a session: it gives the row objects of the selection, keeps the
 * overline buttons shown per row, and shows its column configuration popup on the header's right click.
 */
public abstract class DataTable extends BaseTable {

    private final AppContext session;
    private final Object dataSource;
    private final Map<Integer, Set<OverlineDataType>> overlines = new HashMap<Integer, Set<OverlineDataType>>();

    protected DataTable(AppContext session, Object dataSource, String name, TableModel model, TableDataSource source,
            TableComponents components) {
        super();
        setModel(model);
        // the cells of a row model are drawn by their rows, through the model's columns
        if (model instanceof jtable.row.AbstractTableRow) {
            // Installed only when the model given here is a row model; while it is in place, the
            // table's model must stay an AbstractTableRow, since every paint casts it.
            setDefaultRenderer(Object.class, new javax.swing.table.DefaultTableCellRenderer() {
                @Override
                public java.awt.Component getTableCellRendererComponent(javax.swing.JTable table, Object value,
                        boolean selected, boolean focused, int row, int col) {
                    // The value is passed as null, so the default renderer sets selection and
                    // focus colours without drawing any text; the row model then draws the cell.
                    super.getTableCellRendererComponent(table, null, selected, focused, row, col);
                    ((jtable.row.AbstractTableRow) table.getModel()).renderCellAt(table, this,
                            table.convertRowIndexToModel(row), table.convertColumnIndexToModel(col), selected, focused);
                    return this;
                }
            });
        }
        setName(name);
        this.session = session;
        this.dataSource = dataSource;
    }

    /** The session the table is shown in. */
    public AppContext control() {
        return session;
    }

    public Object getDataSource() {
        return dataSource;
    }

    /** The popup menu that configures the table's columns, shown on a right click of the header. */
    public void addColumnConfigurePopup(Object menu, pelbetec.selection.Context context) {
        // Menus of any other type are ignored.
        if (menu instanceof JPopupMenu) {
            addColumnPopup((JPopupMenu) menu);
        }
    }

    /** The row object shown at a view row; null when it is none. */
    private ColumnRow dataRowAt(int viewRow) {
        // getSelectedRow gives -1 when nothing is selected, so this guard also covers an empty
        // selection.
        if (viewRow < 0 || viewRow >= getRowCount() || !(getModel() instanceof RowTableModel)) {
            return null;
        }
        // The view row is turned into a model row, because a sorter may reorder the view.
        return ((RowTableModel) getModel()).getRowAt(convertRowIndexToModel(viewRow));
    }

    /** The row of the lead selection; null when nothing is selected. */
    public ColumnRow getSelectedDataRow() {
        return dataRowAt(getSelectedRow());
    }

    /** The rows of the selection, top to bottom. */
    public ColumnRow[] getSelectedDataRows() {
        List<ColumnRow> rows = new ArrayList<ColumnRow>();
        // getSelectedRows is in ascending view order, so the result runs top to bottom; rows with
        // no row object are dropped, so the array may be shorter than the selection.
        for (int viewRow : getSelectedRows()) {
            ColumnRow row = dataRowAt(viewRow);
            if (row != null) {
                rows.add(row);
            }
        }
        return rows.toArray(new ColumnRow[rows.size()]);
    }

    /** Selects the rows that are still in the table; the others are left out. */
    public void setSelectedDataRows(ColumnRow[] rows) {
        // The selection is cleared first, so a null array or a model that is not a row model
        // leaves nothing selected.
        clearSelection();
        if (rows == null || !(getModel() instanceof RowTableModel)) {
            return;
        }
        for (ColumnRow row : rows) {
            int modelRow = ((RowTableModel) getModel()).indexOfRow(row);
            // A row no longer in the model has a negative index and is skipped.
            if (modelRow >= 0) {
                int viewRow = convertRowIndexToView(modelRow);
                // Each row is added as its own interval, so rows that are apart stay selected
                // together.
                getSelectionModel().addSelectionInterval(viewRow, viewRow);
            }
        }
    }

    /** Clicks the row's first (underlying symbol) cell, as the user does to enter a symbol. */
    public void simulateUserClickOnUnderlying(int row) {
        simulateUserClick(row, 0, null);
    }

    public boolean hasOverline(JtsRow row, OverlineDataType type) {
        // Keyed by row id, so another row object with the same id shows the same buttons.
        Set<OverlineDataType> types = overlines.get(row.getId());
        return types != null && types.contains(type);
    }

    /** Shows or hides the overline button of the type on the row. */
    public void setOverline(JtsRow row, OverlineDataType type, boolean shown) {
        Set<OverlineDataType> types = overlines.get(row.getId());
        if (shown) {
            if (types == null) {
                // A set is made only when a type is first shown; hiding never creates one, and a
                // set emptied by hiding stays in the map until destroy.
                overlines.put(row.getId(), types = EnumSet.noneOf(OverlineDataType.class));
            }
            types.add(type);
        } else if (types != null) {
            types.remove(type);
        }
        // Repaints on every call, even when nothing changed.
        repaint();
    }

    /** Lets go of the table's rows and listeners. */
    public void destroy() {
        overlines.clear();
        // JTable.setModel unhooks the table from the old model's listeners, so the table no longer
        // holds the old model's rows.
        setModel(new javax.swing.table.DefaultTableModel());
    }
}
