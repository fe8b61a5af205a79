package feature.rss.newswire;

/** Repaints the news table. */
class RefreshRunnable implements Runnable {

	final NewsTable panel;

	RefreshRunnable(NewsTable panel) {
		this.panel = panel;
	}

	public void run() {
		// There is nothing to repaint before the table exists.
		if (NewsTable.tableOf(panel) != null) {
			NewsTable.tableOf(panel).repaint();
		}
	}
}
