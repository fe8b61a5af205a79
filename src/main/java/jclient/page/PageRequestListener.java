package jclient.page;

import jfix.SecurityType;

/**
 * Told when the contract a page asked for is known: its id, security type and exchange (null when
 * it has none), so that the stock loan/borrow page can be opened for it.
 */
public interface PageRequestListener {
	/**
	 * Callers must allow for a null exchange, which stands for a contract that has none.
	 */
	void onSlbPage(int conid, SecurityType type, String exchange);
}
