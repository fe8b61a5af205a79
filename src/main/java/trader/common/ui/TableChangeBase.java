package trader.common.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JRootPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import jclient.Notice;

/**
 * Base of the listeners that keep the rows a window shows in step with the data behind them: it
 * holds the rows and, on every change, tells the rows' table and repaints the window.
 */
public abstract class TableChangeBase implements TableModelListener {

    /** The kind of screen the rows are shown in. */
    public interface CScreenKind {
    }

    /** The rows shown, one column of row objects. */
    public static class RowModel extends AbstractTableModel {
        private List rows = Collections.EMPTY_LIST;

        public void setRows(List rows) {
            // Copies the list, so later changes to the caller's list do not alter the rows without
            // an event. Null gives the empty list.
            this.rows = rows == null ? Collections.EMPTY_LIST : new ArrayList(rows);
        }

        /**
         * The model's own list, not a copy.
         */
        public List getRows() {
            return rows;
        }

        public int getRowCount() {
            return rows.size();
        }

        public int getColumnCount() {
            return 1;
        }

        public Object getValueAt(int row, int col) {
            return rows.get(row);
        }
    }

    private final JRootPane rootPane;
    private final Notice notice;
    private final CScreenKind screen;
    private final RowModel model = new RowModel();

    protected TableChangeBase(JRootPane rootPane, Notice notice, CScreenKind screen) {
        this.rootPane = rootPane;
        this.notice = notice;
        this.screen = screen;
    }

    public RowModel getModel() {
        return model;
    }

    public Notice getNotice() {
        return notice;
    }

    public CScreenKind getScreen() {
        return screen;
    }

    /** Empties the rows and tells their table. */
    public void clearRows() {
        // setRows fires nothing, so the change is announced here.
        model.setRows(null);
        model.fireTableDataChanged();
    }

    /** Takes the rows from the data again. */
    public abstract void refreshTable();

    /** A null event stands for a change of the whole table. */
    public void tableChanged(TableModelEvent e) {
        if (e == null) {
            model.fireTableDataChanged();
        } else {
            // Re-issued with this model as the source, keeping the range, column and type (e.g. an
            // UPDATE of rows 2 to 4), so the listening table sees its own model.
            model.fireTableChanged(new TableModelEvent(model, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
        }
        // With no root pane, only the event is fired.
        if (rootPane != null) {
            rootPane.repaint();
        }
    }
}
