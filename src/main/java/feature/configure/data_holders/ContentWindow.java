package feature.configure.data_holders;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * The table of link patterns in the RSS settings; one row is selected at a time.
 */
class ContentWindow extends JTable {
	final RssSettingsPanel owner;

	ContentWindow(RssSettingsPanel owner, TableModel model) {
		super(model);
		this.owner = owner;
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getTableHeader().setReorderingAllowed(false);
	}

	/** Gives the column the fraction of the preferred viewport width; the rest share the remainder. */
	void setColumnWidthFraction(int column, double fraction) {
		int total = getPreferredScrollableViewportSize().width;
		TableColumn tableColumn = getColumnModel().getColumn(column);
		// With a 400 pixel viewport and fraction 0.5 this column gets 200 pixels.
		tableColumn.setPreferredWidth((int) (total * fraction));
		int others = getColumnCount() - 1;
		for (int i = 0; i < getColumnCount(); i++) {
			// The other columns split the rest evenly: three columns give 100 each; a one-column
			// table skips this.
			if (i != column && others > 0) {
				getColumnModel().getColumn(i).setPreferredWidth((int) (total * (1 - fraction) / others));
			}
		}
	}
}
