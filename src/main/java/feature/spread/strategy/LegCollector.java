package feature.spread.strategy;

import jclient.Contract2;

/**
 * Adds each accepted leg of the source list to the target list.
 */
class LegCollector implements LegConsumer {
	final StrategyLegs source;
	final StrategyLegs target;

	LegCollector(StrategyLegs source, StrategyLegs target) {
		this.source = source;
		this.target = target;
	}

	public void accept(int index, Contract2 leg) {
		// Legs are appended in the order they arrive; the index does not decide their place.
		target.add(leg);
	}
}
