package feature.company.fundamentals.logic;

import jclient.ChangeListener2;

/**
 * Registered on the shown contract while its aggregator runs.
 */
class ContractChangeHandler implements ChangeListener2 {
	/**
	 * Set once; the handler keeps no other state.
	 */
	final CompanyFundamentalsManager manager;

	ContractChangeHandler(CompanyFundamentalsManager manager) {
		this.manager = manager;
	}
}
