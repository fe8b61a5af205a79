package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsEvent2;
import feature.company.fundamentals.logic.FundamentalsListener;

/**
 * Hands the manager's events to a strip.
 */
class CurrencyListener implements FundamentalsListener {
	final ExpandableStripPanel panel;

	CurrencyListener(ExpandableStripPanel panel) {
		this.panel = panel;
	}

	/**
	 * Every event is passed on to the strip unchanged and unfiltered, on the calling thread.
	 */
	public void onUpdate(FundamentalsEvent2 event) {
		ExpandableStripPanel.callStateChanged(panel, event);
	}
}
