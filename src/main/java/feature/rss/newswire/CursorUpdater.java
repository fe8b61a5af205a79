package feature.rss.newswire;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import trader.common.ui.ProfilableJtsTable;

/** Shows the hand cursor while the pointer is over a news row of the table, the saved one elsewhere. */
class CursorUpdater implements AWTEventListener {

	final NewsTable panel;

	CursorUpdater(NewsTable panel) {
		this.panel = panel;
	}

	public void eventDispatched(AWTEvent event) {
		// A global AWT listener sees every event, so all but mouse events are dropped first.
		if (!(event instanceof MouseEvent)) {
			return;
		}
		ProfilableJtsTable table = NewsTable.tableOf(panel);
		// Events from other components are ignored, as are all events while the table does not
		// exist.
		if (table == null || event.getSource() != table) {
			return;
		}
		int row = table.rowAtPoint(((MouseEvent) event).getPoint());
		// rowAtPoint gives -1 below the last row, so empty space shows the saved cursor.
		table.setCursor(row >= 0 ? NewsTable.handCursor() : NewsTable.savedCursorOf(panel));
	}
}
