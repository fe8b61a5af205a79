package feature.blotter;

import javax.swing.JTable;

import talrenex.ExecPopupMenu;
import talrenex.ExecTableModel;

/**
 * The executions of the blotter: their table and model, and the rows' popup menu, made on first use.
 */
class ExecutionsView {
	private final JTable table;
	private final ExecTableModel model;
	/**
	 * Null until setPopupMenu stores one; callers make the menu on first use.
	 */
	private ExecPopupMenu popupMenu;

	ExecutionsView(ExecTableModel model) {
		this.model = model;
		this.table = new JTable(model);
		// Added after table and model are set, so the adapter can reach both through this view.
		table.addMouseListener(new BlotterPopupMouseAdapter(this, model));
	}

	static ExecPopupMenu getPopupMenu(ExecutionsView view) {
		return view.popupMenu;
	}

	static void setPopupMenu(ExecutionsView view, ExecPopupMenu menu) {
		view.popupMenu = menu;
	}

	static JTable getTable(ExecutionsView view) {
		return view.table;
	}

	static ExecTableModel getModel(ExecutionsView view) {
		return view.model;
	}
}
