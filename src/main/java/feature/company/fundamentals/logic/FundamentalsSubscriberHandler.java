package feature.company.fundamentals.logic;

import feature.company.fundamentals.ActiveSections;
import feature.company.fundamentals.FundamentalsSubscriber;

import jutils.StringUtils;

/**
 * Hands the service's active sections to the manager.
 */
class FundamentalsSubscriberHandler implements FundamentalsSubscriber {
	final CompanyFundamentalsManager manager;

	FundamentalsSubscriberHandler(CompanyFundamentalsManager manager) {
		this.manager = manager;
	}

	public void onUpdate(ActiveSections activeSections) {
		// Passes the sections to the manager through its static accessor, without changing them.
		CompanyFundamentalsManager.deliverSections(manager, activeSections);
	}

	public void onError(String errorText) {
		// The error is only logged; the manager is not told, so it keeps the sections it had.
		StringUtils.logError("Fundamentals sections not available: " + errorText);
	}
}
