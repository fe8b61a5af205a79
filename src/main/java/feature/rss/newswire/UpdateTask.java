package feature.rss.newswire;

/** Reloads an auto-updating page. */
class UpdateTask implements Runnable {

	final NewswirePanel panel;

	UpdateTask(NewswirePanel panel) {
		this.panel = panel;
	}

	public void run() {
		// Reloads each time it runs; when and how often it runs is left to the caller.
		panel.reload();
	}
}
