package feature.rss.styled;

/** The refresh of the browser: the news of its feed are listed again. */
class BranchFlags implements Runnable {

	final NewsBrowserPanel panel;

	BranchFlags(NewsBrowserPanel panel) {
		// Holds only the panel; each run refreshes that panel's list of news.
		this.panel = panel;
	}

	public void run() {
		// Holds no other state, so the same runnable can be run again for each refresh.
		NewsBrowserPanel.refreshSummary(panel);
	}
}
