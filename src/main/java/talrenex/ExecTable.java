/*
 * JTable that takes its columns from the shared ExecTableColumnMgr and its rows from the
 * ExecTableModel of the given panel table. Each cell is fetched by column id through
 * InputDefaults, and the column's alignment selects one of three renderers. The table registers
 * itself as a listener of the column manager in the constructor, and destroy must be called to
 * unregister it.
 */
package talrenex;

import java.util.Observable;
import java.util.Observer;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;

import obtator.trader.common.ConditionComponent;

public class ExecTable extends JTable implements Observer, ConditionComponent {
    private final ExecTableModel model;
    private final ExecTableColumnMgr columnMgr;
    private DefaultTableCellRenderer defaultRenderer = new DefaultTableCellRenderer();
    private DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
    private DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
    private final InputDefaults cache = new InputDefaults();

    public ExecTableColumnMgr getColumnMgr() {
        return this.columnMgr;
    }

    public ExecTable(final ExecPanelTable table, final AppContext context) {
        this.defaultRenderer.setHorizontalAlignment(SwingConstants.LEFT);
        this.centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        this.rightRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
        // The cast requires the panel table's model to be an ExecTableModel and throws
        // ClassCastException otherwise.
        this.model = (ExecTableModel) table.getModel();
        this.columnMgr = context.getMainPanel().m_ui.getExecTableColumnMgr();
        this.columnMgr.addListener(this);
    }

    public void destroy() {
        this.columnMgr.removeListener(this);
    }

    @Override
    public int getColumnCount() {
        return this.getColumnMgr().getColumns().getCount();
    }

    @Override
    public String getColumnName(final int pos) {
        return this.getColumnMgr().getColumns().getColumn(pos).getName();
    }

    @Override
    public Object getValueAt(final int rowIndex, final int colIndex) {
        // The view index is mapped to the column id, so a column keeps returning the same value
        // when the manager reorders columns.
        final int colId = this.getColumnMgr().getColumns().getColumn(colIndex).getColId();
        return this.cache.getValue(colId, this.model.getRow(rowIndex) );
    }

    @Override
    public int getRowCount() {
        // model is still null while the JTable superclass constructor runs, so any call made at
        // that point sees zero rows.
        return this.model == null? 0: this.model.getRowCount();
    }

    /**
     * Any notification from the column manager refreshes the column list, and its argument is
     * ignored.
     */
    public void update(Observable observable, Object arg) {
        this.getColumnMgr().getColumns().refresh();
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        switch (this.getColumnMgr().getColumns().getColumn(column).getAlignment()) {
            case SwingConstants.CENTER:
                return this.centerRenderer;
            case SwingConstants.LEFT:
                return this.defaultRenderer;
            case SwingConstants.RIGHT:
                return this.rightRenderer;
            default:
                return null;
        }
    }
}
