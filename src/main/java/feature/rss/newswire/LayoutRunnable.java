package feature.rss.newswire;

/** Fits the columns of the news table to its rows and lays the panel out again. */
class LayoutRunnable implements Runnable {

	final NewsTable panel;

	LayoutRunnable(NewsTable panel) {
		this.panel = panel;
	}

	public void run() {
		// The table may not exist yet; the panel is revalidated either way.
		if (NewsTable.tableOf(panel) != null) {
			NewsTable.tableOf(panel).fitColumns();
		}
		panel.revalidate();
	}
}
