package feature.rss.newswire;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import feature.rss.FeedSource;
import feature.rss.NewsRow;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;
import jtable.basic.TableFlags;

/**
 * Table model of a newswire: one row per news item of the feed shown, newest first; remembers the
 * row last handled as the selected item.
 */
public class BaseNewswireTable extends ColumnedTableModel {

	private Object selectedItem;
	private boolean destroyed;

	public BaseNewswireTable(ColumnList columns) {
		super(columns);
	}

	public Object getSelectedItem() {
		return selectedItem;
	}

	public void destroy() {
		// Set before clearing so that an onFeedChanged already queued drops its update.
		destroyed = true;
		clearRows();
	}

	/** Whether the table holds any news row. */
	public boolean hasRows() {
		return getRowCount() > 0;
	}

	public boolean isDestroyed() {
		return destroyed;
	}

	/** A click on a cell handles the row under it. */
	public void handleMouse(int row, int col, MouseEvent ev) {
		handleRow((NewsRow) getRowObject(row, col), ev.getSource());
	}

	/** Makes the row the selected item. */
	public void handleRow(NewsRow row, Object source) {
		selectedItem = row;
		fireTableDataChanged();
	}

	/** Shows the items of the feed, on the event thread. */
	protected void onFeedChanged(final FeedSource feed) {
		// Feed threads call this, so it posts itself to the event thread and returns; table rows
		// may only change there.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					onFeedChanged(feed);
				}
			});
			return;
		}
		// A late update after destroy would refill the cleared table.
		if (destroyed) {
			return;
		}
		List items;
		// Copied under the list's own lock so feed threads cannot change it mid-copy; the rows are
		// rebuilt from the copy without the lock.
		synchronized (feed.getItemList().getItems()) {
			items = new ArrayList(feed.getItemList().getItems());
		}
		clearRows();
		addRows(items);
		fireTableDataChanged();
	}

	/** The key under which the table's layout is kept: one per kind of news table. */
	public String getProfileKey() {
		// Each subclass gets its own key from its simple class name.
		return getClass().getSimpleName();
	}

	/** The tooltip of the cell under the pointer of the table. */
	public String getToolTip(javax.swing.JTable table, int row, int col, MouseEvent event) {
		// No table flags are passed on; the tooltip depends only on the column and the row object.
		return getTooltipText(null, row, col, event);
	}

	public String getTooltipText(TableFlags tableSetup, int row, int col, MouseEvent event) {
		IColumn column = getColumnAt(col, row);
		// A cell with no column gives no tooltip.
		return column == null ? null : column.getTooltipAt(this, getRowObject(row, col), event);
	}
}
