package jclient.page;

import app.brabeto.Position;

import jfix.SecurityType;

/**
 * A page that collects the contracts of the stock positions of its portfolios.
 */
interface PortfolioConidResolver {

	/** Only stock positions are resolved. */
	static boolean isEligible(PortfolioConidResolver resolver, Position position) {
		// A null position is never eligible. The resolver argument plays no part in the answer.
		return position != null && position.getSecType() == SecurityType.STOCK;
	}

	/** Hands the contract and its exchange to the collector (a null exchange gives the conid alone). */
	static void resolve(PortfolioConidResolver resolver, int conid, SecurityType secType, String exchange,
			ConidCollector collector, boolean withExchange) {
		// The exchange is handed on exactly as given, including null.
		collector.collect(conid, secType, exchange);
	}
}
