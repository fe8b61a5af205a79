/*
 * Strategy predicate for the futures grid model: it rejects the registry's unsupported strategy
 * and, while toggle is zero, its none strategy, and accepts any other.
 */
package feature.spread.futures;

import jalrorio.strategy.StrategyPredicate;
import jalrorio.strategy.StrategyRegistry;

class FuturesStrategyFilter implements StrategyPredicate {

	final FuturesSpreadTab owner;

	FuturesStrategyFilter(FuturesSpreadTab owner) {
		this.owner = owner;
	}

	@Override
	public boolean accepts(
			jalrorio.strategy.TickFlags tickFlags) {
		if (FuturesSpreadTab.toggle == 0) {
			if (tickFlags == StrategyRegistry.INSTANCE
					.getNone()) {
				return false;
			}
		}
		if (tickFlags != StrategyRegistry.INSTANCE
				.getUnsupported()) {
			return true;
		}
		return false;
	}

}
