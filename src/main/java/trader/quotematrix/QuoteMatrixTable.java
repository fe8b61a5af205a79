package trader.quotematrix;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jclient.CustomTable;

/**
 * The table of one quote matrix grid.
 */
public class QuoteMatrixTable extends CustomTable implements trader.common.data.table.BaseTable {

    private static final long serialVersionUID = 1L;

    private final QuoteMatrixView view;

    public QuoteMatrixTable(QuoteMatrixView view) {
        this.view = view;
        // The view is both the table's page and its data model, so the rows the table shows come
        // from the same view.
        setPage(view);
        setModel(view);
        // the first table made for a view is the view's table, which the quote matrix panel reads back
        if (view.getTable() == null) {
            view.setTable(this);
        }
        // the header's right-click menu: the column under the mouse, then the window's settings; a row's
        // right-click shows the row's popup
        new QuoteMatrixPopup(this, trader.action.ConfigureAction.NONE).install(getTableHeader(), null);
    }

    public QuoteMatrixView getView() {
        return view;
    }

    /** Ends an edit in progress, keeping the entered value when it is valid. */
    public void stopEditorIfNeeded() {
        // stopCellEditing returns false when the entered value is rejected; cancelling then drops
        // that value so the table still leaves edit mode.
        if (isEditing() && !getCellEditor().stopCellEditing()) {
            getCellEditor().cancelCellEditing();
        }
    }

    /** Shares the table's width evenly among its columns. */
    public void configureColumnSizes() {
        TableColumnModel model = getColumnModel();
        int count = model.getColumnCount();
        if (count == 0) {
            return;
        }
        // Before layout the table's width is 0, so the preferred viewport width stands in.
        // Example: 1000 pixels over 3 columns gives 333 each, and the remaining pixel is dropped.
        int width = Math.max(getWidth(), getPreferredScrollableViewportSize().width) / count;
        for (int i = 0; i < count; i++) {
            TableColumn column = model.getColumn(i);
            column.setPreferredWidth(width);
        }
    }

    /** Lets go of the table's edit and selection before the grid is removed. */
    public void release() {
        // Editing stops before the selection is cleared, so a valid entered value is kept first.
        stopEditorIfNeeded();
        clearSelection();
    }
}
