package feature.company.fundamentals.ui;

/**
 * Lays a fundamentals header out again after its field strips were rebuilt.
 */
class PostRebuildTask implements Runnable {
	final FundamentalsPanel panel;

	PostRebuildTask(FundamentalsPanel panel) {
		this.panel = panel;
	}

	public void run() {
		// Revalidate lays out the new strips; repaint clears what the old ones left.
		panel.revalidate();
		panel.repaint();
	}
}
