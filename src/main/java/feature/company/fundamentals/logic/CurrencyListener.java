package feature.company.fundamentals.logic;

import feature.company.ratios.RatiosCallback;
import feature.company.ratios.RatiosSet;

import jclient.Contract;
import jclient.Contract2;

/**
 * Hands ratios replies, and their failures, to the manager that asked for them.
 */
class CurrencyListener implements RatiosCallback {
	final CompanyFundamentalsManager manager;

	CurrencyListener(CompanyFundamentalsManager manager) {
		this.manager = manager;
	}

	public void onRatios(Contract contract, RatiosSet ratios) {
		// The contract is cast to Contract2, so a reply for any other Contract type throws
		// ClassCastException here.
		CompanyFundamentalsManager.deliverRatios(manager, (Contract2) contract, ratios);
	}

	public void onError(Contract contract, String cause) {
		CompanyFundamentalsManager.deliverRatiosError(manager, (Contract2) contract, cause);
	}
}
