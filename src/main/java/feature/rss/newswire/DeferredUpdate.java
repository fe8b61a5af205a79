package feature.rss.newswire;

/** Runs once the panel is shown: updates the contract editor of its window and the title. */
class DeferredUpdate implements Runnable {

	final NewswirePanel panel;

	DeferredUpdate(NewswirePanel panel) {
		this.panel = panel;
	}

	public void run() {
		// The editor update is tried again here, since the window may not have existed earlier.
		NewswirePanel.retryEditorUpdate(panel);
		panel.refreshTitle();
	}
}
