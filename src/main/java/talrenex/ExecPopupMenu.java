package talrenex;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import ji18n.Language;

/**
 * The popup menu of the executions rows: copies the selected rows as tab-separated text.
 */
public class ExecPopupMenu extends JPopupMenu {
	private static final long serialVersionUID = 1L;

	private final JTable table;
	private final ExecTableModel model;
	private final JMenuItem copyItem = new JMenuItem(Language.get("Copy"));

	public ExecPopupMenu(JTable table, ExecTableModel model) {
		this.table = table;
		this.model = model;
		copyItem.addActionListener(e -> copySelection());
		add(copyItem);
	}

	/** Updates the items to the table's selection: copying needs a selected row. */
	public void refresh() {
		// Called before the menu shows, so the item follows the selection made since the last
		// show.
		copyItem.setEnabled(table.getSelectedRowCount() > 0);
	}

	private void copySelection() {
		StringBuilder sb = new StringBuilder();
		for (int viewRow : table.getSelectedRows()) {
			for (int col = 0; col < table.getColumnCount(); col++) {
				if (col > 0) {
					sb.append('\t');
				}
				// These are view rows and view columns, so the copied text follows the order and
				// the columns on screen.
				Object value = table.getValueAt(viewRow, col);
				// A null cell becomes an empty field, so every line has the same number of tabs.
				sb.append(value == null ? "" : value.toString());
			}
			sb.append('\n');
		}
		// No owner is passed, so nothing is told when the clipboard contents are replaced later.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(sb.toString()), null);
	}

	public ExecTableModel getModel() {
		return model;
	}
}
