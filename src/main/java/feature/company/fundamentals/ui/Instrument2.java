package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsContext;

/**
 * The futures EFP card of the fundamentals page: the futures EFP view.
 */
class Instrument2 extends FundamentalsFutureEfpView {

	/**
	 * All behaviour comes from the futures EFP view; the context is passed straight on.
	 */
	Instrument2(FundamentalsContext context) {
		super(context);
	}
}
