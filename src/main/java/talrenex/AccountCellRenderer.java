package talrenex;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the cells of an AccountTable; cells the model does not let the user edit are shown
 * greyed.
 */
class AccountCellRenderer extends DefaultTableCellRenderer {
	final AccountTable table;

	AccountCellRenderer(AccountTable table) {
		this.table = table;
	}

	public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		Component c = super.getTableCellRendererComponent(t, value, isSelected, hasFocus, row, column);
		// The view column is mapped to the model's index, so the greying stays right after the
		// user moves columns.
		c.setEnabled(table.getModel().isCellEditable(row, t.convertColumnIndexToModel(column)));
		return c;
	}
}
