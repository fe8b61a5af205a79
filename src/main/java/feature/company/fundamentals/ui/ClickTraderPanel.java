package feature.company.fundamentals.ui;

/**
 * Repaints a strip after its highlighted link changed.
 */
class ClickTraderPanel implements Runnable {
	final ExpandableStripPanel panel;

	ClickTraderPanel(ExpandableStripPanel panel) {
		this.panel = panel;
	}

	/**
	 * Revalidate comes first so the repaint draws the strip's new layout.
	 */
	public void run() {
		panel.revalidate();
		panel.repaint();
	}
}
