package feature.company.fundamentals.ui;

import javax.swing.SwingUtilities;

/**
 * Scrolls the page back to its start on the event thread, after the new text was laid out.
 */
class DelayedScrollTask implements Runnable {
	final FundamentalsPanel4 panel;

	DelayedScrollTask(FundamentalsPanel4 panel) {
		this.panel = panel;
	}

	public void run() {
		// Posted once more, so it runs after the layout events that are already queued.
		SwingUtilities.invokeLater(new ScrollResetTask(panel));
	}
}
