package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsEvent2;
import feature.company.fundamentals.logic.FundamentalsListener;

/**
 * Hands the manager's events to the option trader card.
 */
class BaseInputPanel implements FundamentalsListener {
	final FundamentalsPanel2 panel;

	BaseInputPanel(FundamentalsPanel2 panel) {
		this.panel = panel;
	}

	public void onUpdate(FundamentalsEvent2 event) {
		// Every event is passed on, whatever its type; nothing is filtered here.
		FundamentalsPanel2.callOnChange(panel, event);
	}
}
