package feature.company.fundamentals.logic;

import jclient.MarketState;

/**
 * Switches the manager to the contract of a market state once the state is loaded.
 */
class MarketStateHandler implements jclient.MarketStateListener {
	final CompanyFundamentalsManager manager;

	MarketStateHandler(CompanyFundamentalsManager manager) {
		this.manager = manager;
	}

	public void onLoaded(MarketState state) {
		// Every loaded state is passed on; nothing here compares it with the contract already
		// shown.
		CompanyFundamentalsManager.changeContract(manager, state.getContract());
	}
}
