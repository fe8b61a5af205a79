package feature.company.fundamentals.logic;

import jclient.TickListener;

/**
 * Registered for the fundamentals, news and events ticks of the shown contract while its
 * aggregator runs.
 */
class AggregatorTickHandler implements TickListener {
	/**
	 * The manager this handler serves, set once in the constructor.
	 */
	final CompanyFundamentalsManager manager;

	AggregatorTickHandler(CompanyFundamentalsManager manager) {
		this.manager = manager;
	}
}
