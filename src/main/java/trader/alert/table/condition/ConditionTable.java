/*
 * JtsTable listing alert conditions from a SymbolAddPanel model, with single selection and a
 * date-time editor for date conditions. It takes its columns from the model instead of creating
 * them. It provides the selection helpers the controller relies on: the selected conditions,
 * whether any of them is not a DefaultCondition, selecting the row under the mouse and scrolling
 * to a condition. The mouse handler is created in the constructor but attached only by
 * addPopupHandler and removed by destroy.
 */
package trader.alert.table.condition;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellEditor;

import belvalio.IContentProvider;

import veldaren.JTSDateCellEditor;
import veldaren.JtsTable;

import jutils.StringUtils;

import trader.alert.data.AlertCondition;
import trader.alert.data.DateCondition;
import trader.alert.data.DefaultCondition;

public class ConditionTable extends JtsTable {
    private static final String TITLE = "Condition Table";
    private final MouseAdapter mouseHandler;

    /**
     * Casts the model, so any other model type breaks every caller of this method.
     */
    public SymbolAddPanel getConditionModel() {
        return (SymbolAddPanel) getModel();
    }

    public ConditionTable(
            IContentProvider s,
            ConditionTableController c,
            SymbolAddPanel m) {
        super(s, TITLE, m,
                new DefaultTableColumnModel(),
                JtsTable.DEFAULT_FLAGS);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setTableHeader(new DynamicColorsListener(null));
        // Because getAutoCreateColumnsFromModel returns false, JTable keeps these columns when the
        // model's structure changes.
        setColumnModel(m.getColumns());
        mouseHandler = new ConditionMouseHandler(this, c);
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column2) {
        if (ConditionCellEditorBase.flag == 0) {
            // With flag 0, a DateCondition in a column whose class is ContractSelectionCallback
            // gets a new date-time editor prefilled with its text. Every other cell uses the
            // column's editor.
            if (getConditionModel().getColumnClass(column2).equals(ContractSelectionCallback.class)) {
                AlertCondition cond = getConditionModel().getConditionAt(row);
                if (cond instanceof DateCondition) {
                    DateCondition date = (DateCondition) cond;
                    JTSDateCellEditor editor = (JTSDateCellEditor) JTSDateCellEditor.newDateTimeEditorInstance();
                    ((JTextField) editor.getComponent()).setText(date.getText());
                    return editor;
                }
            }
        }
        return super.getCellEditor(row, column2);
    }

    @Override
    public boolean getAutoCreateColumnsFromModel() {
        return false;
    }

    /** Selects the row under the mouse, unless it is already selected. */
    public void selectRowAt(MouseEvent e) {
        // rowAtPoint gives -1 below the last row, so such clicks change nothing. A row that is
        // already selected stays as is, so the popup acts on the current selection.
        int row = rowAtPoint(e.getPoint());
        if (row >= 0 && !isRowSelected(row)) {
            getSelectionModel().setSelectionInterval(row, row);
        }
    }

    /**
     * Call once; a second call registers the same listener twice, and each mouse event would then
     * be handled twice.
     */
    public void addPopupHandler() {
        addMouseListener(mouseHandler);
    }

    @Override
    public void destroy() {
        removeMouseListener(mouseHandler);
        super.destroy();
    }

    public AlertCondition[] getSelectedConditions() {
        // With flag 0, the condition of each selected row the model reports as valid is collected,
        // and invalid rows are skipped. For example, selected rows {2, 5} with only 5 valid give
        // one condition. With flag nonzero, the loop breaks on the first row before adding
        // anything, giving an empty array.
        int flag = ConditionCellEditorBase.flag;
        int[] rs = getSelectedRows();
        ArrayList cs = new ArrayList();
        for (int i = 0; i < rs.length; i++) {
            boolean valid = getConditionModel().isRowValid(rs[i]);
            if (flag == 0 && valid) {
                cs.add(getConditionModel().getConditionAt(rs[i]));
            }
            if (flag != 0) break;
        }
        return (AlertCondition[]) cs.toArray(new AlertCondition[0]);
    }

    public boolean hasNonDefaultSelection() {
        // True as soon as one selected condition is not a DefaultCondition. An empty selection, or
        // one holding only DefaultConditions, gives false, as does flag nonzero.
        int flag = ConditionCellEditorBase.flag;
        AlertCondition[] cs = getSelectedConditions();
        boolean val;
        for (int i = 0, length = cs.length; i < length; i++) {
            AlertCondition c = cs[i];
            if (flag == 0) {
                val = c instanceof DefaultCondition;
                if (flag != 0) {
                    return val;
                }
                if (!val) {
                    return true;
                }
                continue;
            }
            break;
        }
        return false;
    }

    public void scrollToCondition(AlertCondition c) {
        int row = getConditionModel().indexOf(c);
        // indexOf gives -1 when the condition is not in the model, which leads to the warning.
        // Otherwise the row is scrolled into view and then selected.
        if (ConditionCellEditorBase.flag == 0 && row != -1) {
            scrollRectToVisible(getCellRect(row, 0, false));
            getSelectionModel().setSelectionInterval(row, row);
            return;
        }
        StringUtils.warn("can't locate condition [" + c + "] in [" + getConditionModel() + "]");
    }
}
