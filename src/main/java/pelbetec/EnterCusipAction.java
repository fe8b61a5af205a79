package pelbetec;

import javax.swing.JOptionPane;

import jclient.Contract2;

import talrenex.ExecTableModel;
import talrenex.ExecutionPanel;

import jutils.StringUtils;

/**
 * Asks the user for the CUSIP of a contract that needs one; the answer is kept with the contract's
 * security and in the order context's list, and the executions table shows it.
 */
public final class EnterCusipAction {

    private EnterCusipAction() {
    }

    public static void show(Contract2 contract, ExecTableModel model, ExecutionPanel.OrderContext context) {
        String cusip = JOptionPane.showInputDialog(null, "CUSIP of " + contract.getSymbol() + ":", "CUSIP",
                JOptionPane.QUESTION_MESSAGE);
        // An empty answer leaves the contract, the list and the table unchanged.
        if (StringUtils.isEmpty(cusip)) {
            return;
        }
        // The stored CUSIP is trimmed, so " X1 " is kept as "X1"; the list gets the same trimmed
        // text.
        contract.getSecurity().setCusip(cusip.trim());
        // The context and the model may be null. The CUSIP is then only set on the security.
        if (context != null) {
            context.getCusipList().add(cusip.trim());
        }
        if (model != null) {
            // The whole table is refreshed, since the row of this contract isn't known here.
            model.fireTableDataChanged();
        }
    }
}
