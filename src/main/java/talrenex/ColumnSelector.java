package talrenex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;

import ji18n.Language;

/**
 * The menu that shows or hides the executions table's columns: one check item per column; a
 * required column can't be hidden.
 */
class ColumnSelector extends JMenu {
	private final ExecPanelTable table;
	private final List<JCheckBoxMenuItem> items = new ArrayList<>();

	ColumnSelector(ExecPanelTable table) {
		super(Language.get("Columns"));
		this.table = table;
	}

	/** Lists the table's columns again, checked where shown. */
	void refreshItems() {
		// The menu and the item list are rebuilt together, so item i stays the column at index i.
		removeAll();
		items.clear();
		ArColumnInfo columns = table.getView().getColumns().getColumnInfo();
		for (int i = 0; i < columns.size(); i++) {
			ColumnInfo info = columns.getInfo(i);
			JCheckBoxMenuItem item = new JCheckBoxMenuItem(info.getName(), info.isEnabled());
			// Disabled, not left out, so a required column still shows its checked state.
			item.setEnabled(!info.isRequired());
			ColumnToggleAction action = new ColumnToggleAction(this, info, i);
			item.addActionListener(e -> action.onOK());
			items.add(item);
			add(item);
		}
	}

	/** Columns first..last changed their shown state: their items and the table follow. */
	static void columnToggled(ColumnSelector owner, ColumnToggleAction action, int first, int last) {
		ArColumnInfo columns = owner.table.getView().getColumns().getColumnInfo();
		// Also bounded by the item count, so a range past the menu's items does no harm.
		for (int i = first; i <= last && i < owner.items.size(); i++) {
			owner.items.get(i).setSelected(columns.getInfo(i).isEnabled());
		}
		owner.table.getColumnSet().apply();
	}
}
