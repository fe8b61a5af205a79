package feature.company.fundamentals.logic;

import feature.company.fundamentals.types.DataStatus;
import feature.company.marketwatch.MarketWatchListener;

import jclient.MarketState;

import trader.common.ReportType;

/**
 * Hands market watch values to the manager under the type their source belongs to.
 */
class NewswireListener implements MarketWatchListener {
	final CompanyFundamentalsManager manager;

	NewswireListener(CompanyFundamentalsManager manager) {
		this.manager = manager;
	}

	public void onValue(MarketState marketState, ReportType source, String value) {
		// The source is mapped to a type first, so values from one report type land under the same
		// DataStatus.
		DataStatus type = CompanyFundamentalsManager.resolveType(manager, source);
		CompanyFundamentalsManager.deliverMarketWatchValue(manager, marketState, type, value);
	}

	public void onError(MarketState marketState, ReportType source, String cause) {
		DataStatus type = CompanyFundamentalsManager.resolveType(manager, source);
		// Errors use the same mapping as values, so each error lands next to the values of its
		// type.
		CompanyFundamentalsManager.deliverMarketWatchError(manager, marketState, type, cause);
	}
}
