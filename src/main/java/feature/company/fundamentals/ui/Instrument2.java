package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsContext;

/**
 * The futures EFP card of the fundamentals page.
 */
class Instrument2 extends FundamentalsCard {

	Instrument2(FundamentalsContext context) {
		super(context);
	}
}
