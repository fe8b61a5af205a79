package feature.company.fundamentals;

import feature.company.fundamentals.types.DataStatus;

import jclient.MarketState;

/**
 * Receives the fundamentals data of a type asked for a market state, or why it is missing.
 */
public interface FundamentalsListener {
	/**
	 * The market state and type are those the request named, so a listener can match the answer to
	 * its request.
	 */
	void onData(MarketState marketState, DataStatus type, FundamentalsData data);

	void onError(MarketState marketState, DataStatus type, String cause);
}
