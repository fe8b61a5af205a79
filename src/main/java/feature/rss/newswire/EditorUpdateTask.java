package feature.rss.newswire;

/** The postponed contract editor update: tried once more, dropped if the panel has no window yet. */
class EditorUpdateTask implements Runnable {

	final NewswirePanel panel;

	EditorUpdateTask(NewswirePanel panel) {
		this.panel = panel;
	}

	public void run() {
		// retryEditorUpdate decides whether to drop the update when the panel has no window.
		NewswirePanel.retryEditorUpdate(panel);
	}
}
