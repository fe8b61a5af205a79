package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsContext;

/**
 * The dividend calendar card of the fundamentals page.
 */
class ChartLayoutKind extends FundamentalsCard {

	ChartLayoutKind(FundamentalsContext context) {
		super(context);
	}
}
