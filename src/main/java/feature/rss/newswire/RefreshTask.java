package feature.rss.newswire;

/** Refreshes the panel's title after a change of its tab. */
class RefreshTask implements Runnable {

	final NewswirePanel panel;

	RefreshTask(NewswirePanel panel) {
		this.panel = panel;
	}

	public void run() {
		// Reads the title anew on each run, so a queued task shows the latest state.
		panel.refreshTitle();
	}
}
