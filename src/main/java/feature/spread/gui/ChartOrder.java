package feature.spread.gui;

import veldaren.CScreenKind;

/**
 * The lock a spread panel's busy state is changed and its chain pane painted under.
 */
class ChartOrder extends CScreenKind {
	private final SpreadPanel panel;

	ChartOrder(SpreadPanel panel) {
		// The panel is kept only so that getPanel can return it.
		this.panel = panel;
	}

	SpreadPanel getPanel() {
		return panel;
	}
}
