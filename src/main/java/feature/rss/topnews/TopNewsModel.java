package feature.rss.topnews;

import java.util.HashSet;
import java.util.Set;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;

import veldaren.wintab.grid.WintabViewMode;

/**
 * The rows of a top news table, in one column; it knows the view mode it is shown in, the row
 * under the mouse (the active row) and the rows already opened (marked).
 */
class TopNewsModel extends ColumnedTableModel {
	/**
	 * Rows have no equals, so a row object is marked, not a story: a new row for the same story
	 * starts unmarked.
	 */
	private final Set marked = new HashSet();
	private WintabViewMode viewMode = WintabViewMode.FULL;
	private TopNewsRow activeRow;

	TopNewsModel() {
		super(new ColumnList());
		getColumnList().addColumns(new IColumn[] {new TopNewsColumn()});
	}

	WintabViewMode getViewMode() {
		return viewMode;
	}

	void setViewMode(WintabViewMode viewMode) {
		this.viewMode = viewMode;
		// Every change fires, even when the view mode is the same.
		fireTableDataChanged();
	}

	TopNewsRow getActiveRow() {
		return activeRow;
	}

	void setActiveRow(TopNewsRow row) {
		// Fires only when the active row really changes; the whole table is then redrawn.
		if (activeRow != row) {
			activeRow = row;
			fireTableDataChanged();
		}
	}

	boolean isMarked(TopNewsRow row) {
		return marked.contains(row);
	}

	/** Marks the row as opened, so it is drawn condensed from now on. */
	void mark(TopNewsRow row) {
		// Set.add is false for a row already marked, so it is updated only the first time.
		if (marked.add(row)) {
			fireRowUpdated(row);
		}
	}
}
