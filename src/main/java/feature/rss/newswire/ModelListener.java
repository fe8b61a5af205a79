package feature.rss.newswire;

/** Hands the changes of the panel's tab to the panel. */
class ModelListener implements TabGroup {

	final NewswirePanel panel;

	ModelListener(NewswirePanel panel) {
		this.panel = panel;
	}

	public void onTabChanged(TabGroupEvent event) {
		// Every tab event goes to the panel unfiltered.
		NewswirePanel.handleStateChange(panel, event);
	}
}
