package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsContext;

/**
 * The overview card of the fundamentals page.
 */
class OverviewPanel extends FundamentalsCard {

	/**
	 * All behaviour comes from FundamentalsCard; the context is passed straight on.
	 */
	OverviewPanel(FundamentalsContext context) {
		super(context);
	}
}
