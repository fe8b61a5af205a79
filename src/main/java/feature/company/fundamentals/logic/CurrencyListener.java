package feature.company.fundamentals.logic;

import feature.company.ratios.RatiosCallback;
import feature.company.ratios.RatiosSet;

import jclient.Contract2;

/**
 * Hands ratios replies, and their failures, to the manager that asked for them.
 */
class CurrencyListener implements RatiosCallback {
	final CompanyFundamentalsManager manager;

	CurrencyListener(CompanyFundamentalsManager manager) {
		this.manager = manager;
	}

	public void onRatios(Contract2 contract, RatiosSet ratios) {
		CompanyFundamentalsManager.deliverRatios(manager, contract, ratios);
	}

	public void onError(Contract2 contract, String cause) {
		CompanyFundamentalsManager.deliverRatiosError(manager, contract, cause);
	}
}
