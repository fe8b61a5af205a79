package trader.alert.table.condition;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;

import trader.alert.data.AlertCondition;
import trader.alert.data.AlertConditionList;

/**
 * Model of the condition table: one row per condition of the list, one column per condition
 * column. A cell's value is the row's condition; its column renders and edits it, and edits go to
 * the resolve target.
 */
public class SymbolAddPanel extends AbstractTableModel {
    private final ResolveTarget target;
    private final AlertConditionList conditions;
    /**
     * The model owns this column model. A table built on the model should use getColumns() so that
     * each model index finds its ConditionColumn.
     */
    private final TableColumnModel columns = new DefaultTableColumnModel();

    public SymbolAddPanel(ResolveTarget target, AlertConditionList conditions, ConditionColumn... columns) {
        this.target = target;
        this.conditions = conditions;
        for (int i = 0; i < columns.length; i++) {
            // Each column's model index is its position in the varargs array, so columns[2]
            // becomes model column 2.
            columns[i].setModelIndex(i);
            this.columns.addColumn(columns[i]);
        }
    }

    public ResolveTarget getTarget() {
        return target;
    }

    public AlertConditionList getConditions() {
        return conditions;
    }

    public TableColumnModel getColumns() {
        return columns;
    }

    private ConditionColumn getColumn(int column) {
        return (ConditionColumn) columns.getColumn(column);
    }

    public AlertCondition getConditionAt(int row) {
        // No range check is done here; isRowValid guards callers that need one.
        return conditions.get(row);
    }

    public boolean isRowValid(int row) {
        return row >= 0 && row < conditions.size();
    }

    public int indexOf(AlertCondition condition) {
        return conditions.indexOf(condition);
    }

    @Override
    public int getRowCount() {
        return conditions.size();
    }

    @Override
    public int getColumnCount() {
        return columns.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return getColumn(column).getTitle();
    }

    /** The class of the column itself, so the table can tell its columns apart. */
    @Override
    public Class getColumnClass(int column) {
        // This is the column object's class, not the cell value's; the value is always the row's
        // AlertCondition.
        return getColumn(column).getClass();
    }

    @Override
    public Object getValueAt(int row, int column) {
        // Every column gets the whole condition. The column's renderer and editor pick what to
        // show from it.
        return getConditionAt(row);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // target.canChange comes first, so while it is false no cell is editable, whatever the
        // column says.
        return target.canChange() && getColumn(column).canEdit(target, getConditionAt(row));
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        // The column stores the edit through the target. Only this row is then announced as
        // updated.
        getColumn(column).setValue(value, target, getConditionAt(row));
        fireTableRowsUpdated(row, row);
    }

    @Override
    public String toString() {
        // Gives "null" when there is no list.
        return String.valueOf(conditions);
    }
}
