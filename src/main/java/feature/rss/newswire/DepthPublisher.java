package feature.rss.newswire;

/** Tells the session that a newswire page was added, removed or changed. */
class DepthPublisher implements Runnable {
	final NewswirePanel panel;
	final NewswirePanel.ConfigAction action;

	DepthPublisher(NewswirePanel panel, NewswirePanel.ConfigAction action) {
		this.panel = panel;
		this.action = action;
	}

	public void run() {
		// Only ADD and REMOVE change the page's attachment; every action marks the window
		// modified.
		switch (action) {
			case ADD:
				panel.getPageContent().attachPanel(null);
				break;
			case REMOVE:
				panel.getPageContent().detachPanel();
				break;
			default:
				break;
		}
		// the window's saved settings hold the page content, so any change marks it modified
		if (panel.getWindow() != null) {
			panel.getWindow().setModified(true);
		}
	}
}
