package feature.clearing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

import jtable.basic.PointList;

/**
 * The table of clearing choices that a clearing field pops up. A click on a row chooses it; the
 * selection follows the field's state.
 */
class ClearingHelper extends PointList {
    private final ClearingTableModel tableModel;
    private final ClearingState state;
    private final TableCellRenderer expandRenderer = new ExpandCellRenderer();
    private final TableCellRenderer clearingRenderer = new ClearingCellRenderer();

    ClearingHelper(ClearingComboBox owner, ClearingState state) {
        this.state = state;
        // The model shares this state, so its rows and the field's selection come from the same
        // choices.
        tableModel = new ClearingTableModel(state);
        setModel(tableModel);
        setName("Clearing_Selection");
        // The table has no header, because it is shown as a popup list.
        setTableHeader(null);
        setShowGrid(false);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // rowAtPoint gives -1 for a release below the last row, and choose receives that value
        // unchanged.
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                tableModel.choose(rowAtPoint(e.getPoint()));
            }
        });
    }

    ClearingTableModel getTableModel() {
        return tableModel;
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        // Only model column 0 gets the expand renderer, and only while the model has an expand
        // column. Converting the index keeps this right after columns are moved.
        return tableModel.hasExpandColumn() && convertColumnIndexToModel(column) == 0 ? expandRenderer : clearingRenderer;
    }

    /** Selects the row of the state's selected clearing, else the given row. */
    void selectCell(int row, int column) {
        // The state's selection wins over the row passed in. For example, selectCell(-1, 0)
        // selects the state's clearing or nothing.
        int stateRow = tableModel.rowOf(state.getSelected());
        int target = stateRow >= 0 ? stateRow : row;
        // A target out of range, including -1, leaves the selection unchanged.
        if (target >= 0 && target < getRowCount()) {
            changeSelection(target, column, false, false);
        }
    }

    void scrollToRow(int row) {
        // Column 0 is enough because only the row's vertical position matters.
        scrollRectToVisible(getCellRect(row, 0, true));
    }
}
