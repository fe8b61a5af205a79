package feature.company.fundamentals.logic;

import feature.company.fundamentals.FundamentalsDataListener;

/**
 * Keeps the manager's fundamentals data parsed while the manager shows it.
 */
class FundamentalsDataHandler implements FundamentalsDataListener {
	final CompanyFundamentalsManager manager;

	/**
	 * The handler holds only the manager it was made for.
	 */
	FundamentalsDataHandler(CompanyFundamentalsManager manager) {
		this.manager = manager;
	}
}
