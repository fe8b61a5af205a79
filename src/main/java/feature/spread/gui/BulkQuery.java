package feature.spread.gui;

import javax.swing.JToolBar;

/**
 * The tool bar of a spread tab; it holds the given tool bar's buttons, when one is given.
 */
class BulkQuery extends JToolBar {
	private final SpreadPanel panel;

	BulkQuery(SpreadPanel panel, JToolBar from) {
		this.panel = panel;
		setFloatable(false);
		if (from != null) {
			// getComponents returns an array, so moving each button out of the given bar while
			// looping skips none. A Swing component has one parent.
			for (java.awt.Component c : from.getComponents())
				add(c);
		}
	}

	SpreadPanel getPanel() {
		return panel;
	}
}
