package feature.company.fundamentals.ui;

import java.util.ArrayList;
import java.util.List;

import feature.company.fundamentals.logic.FundamentalsContext;

import jclient.Contract2;
import jclient.MarketState;

/**
 * What the fundamentals page shows data of: the market state of its current contract.
 */
class DataPublisher {
	private final FundamentalsContext context;

	DataPublisher(FundamentalsContext context) {
		this.context = context;
	}

	/** The market states of the page's contracts; empty while it shows none. */
	List<MarketState> getMarketStates() {
		// A new list on each call; at most one state is ever added to it.
		List<MarketState> states = new ArrayList<>();
		// Without a manager there is no contract, and the list stays empty.
		Contract2 contract = context.getManager() == null ? null : context.getManager().getContract();
		// A contract without a market state adds nothing either.
		if (contract != null && contract.getMarketState() != null) {
			states.add(contract.getMarketState());
		}
		return states;
	}
}
