package feature.rss.newswire;

import javax.swing.table.TableColumnModel;

/**
 * The news table of a newswire panel. It keeps the column widths the user set when the panel
 * saves its settings and puts them back when the settings are applied again.
 */
class GridView extends NewsTable {

	private int[] savedWidths;
	private boolean grouping;

	GridView(NewswireTable model) {
		super(model);
	}

	void dispose() {
		release();
	}

	/** Takes the current column widths. */
	void saveSettings() {
		TableColumnModel columns = getTable().getColumnModel();
		// Indexed by view position, so a moved column gets the width of its new position on apply.
		int[] widths = new int[columns.getColumnCount()];
		for (int i = 0; i < widths.length; i++) {
			widths[i] = columns.getColumn(i).getWidth();
		}
		this.savedWidths = widths;
	}

	/** Puts back the column widths taken last, as far as the columns still exist. */
	void applySettings() {
		// Nothing saved yet leaves the widths as they are.
		if (savedWidths == null) {
			return;
		}
		TableColumnModel columns = getTable().getColumnModel();
		// Extra saved widths or extra columns are skipped, e.g. 5 saved on 4 columns sets the
		// first 4.
		for (int i = 0; i < savedWidths.length && i < columns.getColumnCount(); i++) {
			// Preferred width, since the table's resize mode may adjust the actual one.
			columns.getColumn(i).setPreferredWidth(savedWidths[i]);
		}
		getTable().revalidate();
	}

	boolean isGrouping() {
		return grouping;
	}

	/** Shows the rows grouped by news source or not; the table is redrawn. */
	void setGrouping(boolean grouping) {
		this.grouping = grouping;
		refreshLater();
	}

	void updateFont() {
		NewsTable.updateFontsOf(this);
	}
}
