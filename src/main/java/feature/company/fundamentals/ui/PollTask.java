package feature.company.fundamentals.ui;

/**
 * Collapses an expanded strip again after a while.
 */
class PollTask implements Runnable {
	final ExpandableStripPanel panel;

	PollTask(ExpandableStripPanel panel) {
		this.panel = panel;
	}

	public void run() {
		// Does nothing if the strip was already collapsed, so a late run is harmless.
		if (!ExpandableStripPanel.isExpanded(panel)) return;
		if (ExpandableStripPanel.expanderOf(panel) != null) {
			ExpandableStripPanel.expanderOf(panel).close();
		}
		// The flag is cleared before the rebuild, so the rebuild sees a collapsed strip.
		ExpandableStripPanel.setExpanded(panel, false);
		ExpandableStripPanel.callRebuild(panel, false);
	}
}
