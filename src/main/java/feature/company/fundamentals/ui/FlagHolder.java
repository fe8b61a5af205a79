package feature.company.fundamentals.ui;

/**
 * Sizes a rebuilt strip once its links are laid out.
 */
class FlagHolder implements Runnable {
	final ExpandableStripPanel panel;

	FlagHolder(ExpandableStripPanel panel) {
		this.panel = panel;
	}

	public void run() {
		// The width is recomputed first, so the preferred size is set from the new width.
		panel.recomputeContentWidth();
		panel.updatePreferredSize();
	}
}
