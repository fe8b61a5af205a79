package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsEvent2;
import feature.company.fundamentals.logic.FundamentalsListener;

/**
 * Rebuilds the field strips of a fundamentals header when the selected type changes.
 */
class PanelListener implements FundamentalsListener {
	final FundamentalsPanel panel;

	PanelListener(FundamentalsPanel panel) {
		this.panel = panel;
	}

	public void onUpdate(FundamentalsEvent2 event) {
		// Only these three event codes rebuild the strips; every other event is ignored.
		if (event.getType() == 1 || event.getType() == 60 || event.getType() == 51) {
			FundamentalsPanel.callRebuildRows(panel);
		}
	}
}
