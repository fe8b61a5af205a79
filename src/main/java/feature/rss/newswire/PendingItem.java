package feature.rss.newswire;

import javax.swing.SwingUtilities;

import feature.rss.NewsItem;

/**
 * A row waiting to be shown in a newswire table: once processed it is added to the table, or
 * repainted when the table holds it already.
 */
class PendingItem {

	final NewswireTable table;
	final NewsItem item;

	PendingItem(NewswireTable table, NewsItem item) {
		this.table = table;
		this.item = item;
	}

	static void process(final PendingItem pending) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Checked on the event thread when the task runs, not when it is queued. A row
				// added in the meantime is updated instead of being added twice.
				if (pending.table.indexOfRow(pending.item) >= 0) {
					pending.table.fireRowUpdated(pending.item);
				} else {
					pending.table.addRow(pending.item);
				}
			}
		});
	}
}
