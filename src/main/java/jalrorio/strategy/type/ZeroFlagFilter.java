package jalrorio.strategy.type;

import jalrorio.strategy.filter.CardPredicate;

import elrelin.Contract2;

class ZeroFlagFilter implements CardPredicate {
	final FourCardStrategy owner;

	ZeroFlagFilter(FourCardStrategy owner) {
		this.owner = owner;
	}

	public boolean accept(Contract2 card) {
		char right = card.getRight();
		if (StrategyType.counter == 0) {
			right = right == '0' ? '\u0001' : '\0';
		}
		return (right & 1) != 0;
	}
}
