package talrenex;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * Text editor of an AccountTable cell; an edit is committed on a single click away, as the table's
 * stopEditing expects.
 */
class AccountCellEditor extends DefaultCellEditor {
	final AccountTable table;

	AccountCellEditor(AccountTable table, JTextField field) {
		super(field);
		this.table = table;
		// One click starts editing, so a single click on a cell opens it for input.
		setClickCountToStart(1);
	}
}
