package feature.company.fundamentals.logic;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.FundamentalsListener;
import feature.company.fundamentals.types.DataStatus;

import jclient.MarketState;

/**
 * Hands fundamentals replies, and their failures, to the manager that asked for them.
 */
class ChildRegistry implements FundamentalsListener {
	final CompanyFundamentalsManager manager;

	ChildRegistry(CompanyFundamentalsManager manager) {
		this.manager = manager;
	}

	public void onData(MarketState marketState, DataStatus type, FundamentalsData data) {
		// Replies are passed on through the manager's static hook, market state and status
		// unchanged; nothing is filtered here.
		CompanyFundamentalsManager.deliverFundamentals(manager, marketState, type, data);
	}

	public void onError(MarketState marketState, DataStatus type, String cause) {
		CompanyFundamentalsManager.deliverFundamentalsError(manager, marketState, type, cause);
	}
}
