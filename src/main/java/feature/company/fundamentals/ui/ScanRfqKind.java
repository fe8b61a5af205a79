package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsContext;

import lannovio.BookModel;

/**
 * The market depth card of the fundamentals page; it holds the book it shows.
 */
class ScanRfqKind extends FundamentalsCard {

	ScanRfqKind(FundamentalsContext context) {
		super(context);
	}

	/**
	 * Set only after super(context) returns, so the card's constructor cannot reach this model.
	 */
	private final BookModel bookModel = new BookModel() {
		/** The card places no orders, so its book holds none. */
		public trader.action.ActionSet getBook() {
			// Each call gives a new action set that always yields a zero-length order array.
			return () -> new jclient.Order[0];
		}
	};

	BookModel getBookModel() {
		return bookModel;
	}
}
