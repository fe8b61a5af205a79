package talrenex;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ji18n.Language;

/**
 * The popup menu of the executions table header: deletes (hides) the clicked column, resets the
 * sorting, opens the sort dialog or shows and hides columns.
 */
class ExecMenus {
	private final ExecutionFrame panel;
	private final DeleteExecMenuItem deleteItem;
	private final ResetSortMenuItem resetItem;
	private ColumnSelector columnSelector;
	private final JPopupMenu menu = new JPopupMenu();

	ExecMenus(ExecutionFrame panel) {
		this.panel = panel;
		deleteItem = new DeleteExecMenuItem(this);
		resetItem = new ResetSortMenuItem(this);
		menu.add(deleteItem);
		menu.add(resetItem);
		JMenuItem sortItem = new JMenuItem(Language.get("Sort"));
		sortItem.addActionListener(e -> new SortDialog(panel, panel.getContext()).setVisible(true));
		menu.add(sortItem);
	}

	static ExecutionFrame getPanel(ExecMenus menus) {
		return menus.panel;
	}

	static String deleteText(String columnName) {
		return Language.get("Delete") + " " + columnName;
	}

	/** Shows the menu for the given column (null for none) at the point of the invoker. */
	void show(ColumnInfo column, Component invoker, int x, int y) {
		// Built on the first show, not in the constructor: ExecutionFrame creates this object in a
		// field initializer, before its table exists, so getTable() would still be null there.
		if (columnSelector == null) {
			columnSelector = new ColumnSelector(panel.getTable());
			menu.add(columnSelector);
		}
		// Refreshed on every show, so the items match the columns that are enabled now.
		columnSelector.refreshItems();
		// The column may be null when the click is outside every column; both items take it as it
		// is.
		deleteItem.setColumn(column);
		resetItem.setColumn(column);
		menu.show(invoker, x, y);
	}
}
