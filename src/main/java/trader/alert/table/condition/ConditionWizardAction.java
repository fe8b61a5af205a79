/*
 * A ListFactory that turns the first selected row or contract into an alert condition from the
 * table's condition list and opens a wizard for it. The path runs openForRows, then
 * openForContracts, toCondition and openWizard, checking the ResolveTarget's writability along the
 * way. Unlike ConditionTableController, it keeps no reference to the window it opens. Every row's
 * context is ALERT.
 */
package trader.alert.table.condition;

import javax.swing.JComponent;

import jclient.ColumnRow;
import jclient.Contract2;

import pelbetec.selection.Context;

import jtable.row.AbstractTableRow;

import trader.alert.data.AlertCondition;
import trader.alert.wizard.WizardFactory;
import trader.common.data.ListFactory;

import feature.wizard.WizardWindow;

public class ConditionWizardAction extends ListFactory {
    private final ConditionTable table;
    private final ResolveTarget checker;

    public ConditionWizardAction(ConditionTable table, ResolveTarget checker) {
        this.table = table;
        this.checker = checker;
    }

    @Override
    protected void openForRows(JComponent parent, ColumnRow[] cols) {
        int flag = ConditionCellEditorBase.flag;
        if (flag == 0) {
            // cols must hold at least one row, and only the first counts. With flag 0, it needs
            // contracts, must not be a placeholder, and the target must be writable.
            if (cols[0].getContracts() == null) return;
            if (cols[0].isPlaceholder()) return;
            if (checker.isWritable()) {
                openForContracts(parent, cols[0].getContracts(), Context.TRADING_PAGE);
                if (flag == 0) return;
            } else return;
        }
        // With flag nonzero, it goes on only for a placeholder row.
        if (!cols[0].isPlaceholder()) return;
        openForContracts(parent, cols[0].getContracts(), Context.TRADING_PAGE);
    }

    @Override
    protected void openForContracts(JComponent parent, Contract2[] cons, Context d) {
        if (ConditionCellEditorBase.flag == 0) {
            if (!checker.isWritable()) return;
        }
        // Only the first contract is used. A null condition from getConditionFor is ignored by
        // openWizard.
        openWizard(toCondition(cons[0]));
    }

    private AlertCondition toCondition(Contract2 c) {
        return table.getConditionModel().getConditions().getConditionFor(c);
    }

    protected void openWizard(AlertCondition c) {
        if (c == null) return;
        WizardWindow.open(WizardFactory.create(table.getConditionModel().getConditions(), c), checker.getComponent());
    }

    @Override
    public Context contextOf(AbstractTableRow r) {
        return Context.ALERT;
    }
}
