package feature.company.fundamentals.logic;

import feature.company.fundamentals.FundamentalsStatusListener;

/**
 * The manager's registration for the fundamentals service's status.
 */
class FundamentalsStatusHandler implements FundamentalsStatusListener {
	final CompanyFundamentalsManager manager;

	/**
	 * The handler holds only the manager it was created for.
	 */
	FundamentalsStatusHandler(CompanyFundamentalsManager manager) {
		this.manager = manager;
	}
}
