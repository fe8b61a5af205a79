package feature.rss.newswire;

/** Shows or removes the toolbar contract editor of the panel's window, on the event thread. */
class ContractEditorUpdate implements Runnable {

	final NewswirePanel panel;

	ContractEditorUpdate(NewswirePanel panel) {
		this.panel = panel;
	}

	/**
	 * Posted to the event thread because it changes the window's toolbar.
	 */
	public void run() {
		NewswirePanel.updateEditor(panel);
	}
}
