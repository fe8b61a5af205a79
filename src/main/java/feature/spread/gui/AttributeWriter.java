package feature.spread.gui;

import java.awt.BorderLayout;

import trader.tab.TabPanel;

/**
 * The content panel of a spread tab.
 */
class AttributeWriter extends TabPanel {
	private final SpreadPanel panel;

	AttributeWriter(SpreadPanel panel) {
		// Children are laid out by border. The panel is kept only for getPanel.
		super(new BorderLayout());
		this.panel = panel;
	}

	SpreadPanel getPanel() {
		return panel;
	}
}
