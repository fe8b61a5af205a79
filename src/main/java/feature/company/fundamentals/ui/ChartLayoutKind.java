package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsContext;

/**
 * The dividend calendar card of the fundamentals page.
 */
class ChartLayoutKind extends FundamentalsCard {

	ChartLayoutKind(FundamentalsContext context) {
		super(context);
	}

	/** What drives the card: the fundamentals page it is on. */
	static FundamentalsContext getController(ChartLayoutKind card) {
		return card.getContext();
	}

	/** The card as it is shown. */
	static FundamentalsCard getView(ChartLayoutKind card) {
		// Returns the card itself; the one object is both the view and the holder of its context.
		return card;
	}
}
