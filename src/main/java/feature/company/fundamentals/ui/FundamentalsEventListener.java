package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsEvent2;
import feature.company.fundamentals.logic.FundamentalsListener;

/**
 * Hands the manager's events to the fundamentals page.
 */
class FundamentalsEventListener implements FundamentalsListener {
	final FundamentalsPanel4 panel;

	FundamentalsEventListener(FundamentalsPanel4 panel) {
		this.panel = panel;
	}

	public void onUpdate(FundamentalsEvent2 event) {
		// Every event is passed on, on the calling thread, with nothing filtered.
		FundamentalsPanel4.callHandleEvent(panel, event);
	}
}
