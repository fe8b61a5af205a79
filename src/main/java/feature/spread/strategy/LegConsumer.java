package feature.spread.strategy;

import jclient.Contract2;

/**
 * Receives the legs of a strategy that a filter accepts, with their position in the list.
 */
public interface LegConsumer {

	/**
	 * index is the leg's position in the strategy's list, not among the accepted legs.
	 */
	void accept(int index, Contract2 leg);
}
