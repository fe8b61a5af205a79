package feature.company.fundamentals.logic;

import jclient.TickListener;

/**
 * Registered for the fundamentals ticks of the shown contract.
 */
class ContractTickHandler implements TickListener {
	/**
	 * Set once; this handler keeps no other state.
	 */
	final CompanyFundamentalsManager manager;

	ContractTickHandler(CompanyFundamentalsManager manager) {
		this.manager = manager;
	}
}
