/*
 * Orders contracts by their expiry display text, compared as strings. When StrategyType.counter is
 * zero, equal expiries are then ordered by ascending strike.
 */
package jalrorio.strategy.type;

import java.util.Comparator;

import elrelin.Contract2;

class CardComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		return compareCards((Contract2)o1, (Contract2)o2);
	}

	public int compareCards(Contract2 c1, Contract2 c2) {
		int expiryCompare = c1.getExpiryDisplay().compareTo(c2.getExpiryDisplay());
		if (StrategyType.counter != 0) return expiryCompare;
		if (expiryCompare == 0) {
			expiryCompare = Double.compare(c1.getStrike(), c2.getStrike());
		}
		return expiryCompare;
	}
}
