package jclient.page;

import app.brabeto.FxPosition;

import jfix.SecurityType;

/**
 * A page that keeps stock loan/borrow rows: it takes only stock positions.
 */
interface FuturesEfpKind {

	/** Whether the stock loan/borrow views are switched on for the page. */
	boolean isStockLoanEnabled();

	/** True when the value is a stock position, the only kind such a page takes. */
	static boolean accepts(FuturesEfpKind owner, Object value) {
		// owner is not consulted; a null value or a non-stock position is refused.
		return value instanceof FxPosition && ((FxPosition) value).getSecType() == SecurityType.STOCK;
	}
}
