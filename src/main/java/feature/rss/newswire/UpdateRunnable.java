package feature.rss.newswire;

/** Applies the news font and background to the table again. */
class UpdateRunnable implements Runnable {

	final NewsTable panel;

	UpdateRunnable(NewsTable panel) {
		this.panel = panel;
	}

	public void run() {
		// Holds no state of its own, so it can be posted repeatedly.
		NewsTable.updateFontsOf(panel);
	}
}
