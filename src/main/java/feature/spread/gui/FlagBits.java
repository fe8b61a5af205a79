package feature.spread.gui;

import feature.spread.SpreadListener;

/**
 * Keeps a spread panel in step with its tab's spreads: a change repaints the rows and the chain.
 */
class FlagBits implements SpreadListener {
	private final SpreadPanel panel;

	FlagBits(SpreadPanel panel) {
		this.panel = panel;
	}

	public void spreadsChanged() {
		// Both panes repaint on every change, because no detail of the change is passed.
		panel.repaintRows();
		panel.getChainPanel().repaint();
	}
}
