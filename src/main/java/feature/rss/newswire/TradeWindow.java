package feature.rss.newswire;

import javax.swing.SwingUtilities;

import feature.rss.NewsItem;

/**
 * The delayed refresh of one item of a newswire table: repaints its row on the event thread.
 */
class TradeWindow implements Runnable {

	final NewswireTable table;
	final NewsItem item;

	TradeWindow(NewswireTable table, NewsItem item) {
		this.table = table;
		this.item = item;
	}

	@Override
	public void run() {
		// Off the event thread it requeues itself there, so the row is only ever fired on the
		// Swing thread.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(this);
			return;
		}
		table.fireRowUpdated(item);
	}
}
