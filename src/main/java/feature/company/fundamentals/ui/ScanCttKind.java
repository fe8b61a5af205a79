package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsContext;

/**
 * The chart card of the fundamentals page.
 */
class ScanCttKind extends FundamentalsCard {

	ScanCttKind(FundamentalsContext context) {
		super(context);
	}
}
