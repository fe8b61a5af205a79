package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsContext;

/**
 * The company calendar card of the fundamentals page.
 */
class CompanyCalendarPanel extends FundamentalsCard {

	/**
	 * Adds nothing to what FundamentalsCard gives; all behaviour comes from the base card.
	 */
	CompanyCalendarPanel(FundamentalsContext context) {
		super(context);
	}
}
