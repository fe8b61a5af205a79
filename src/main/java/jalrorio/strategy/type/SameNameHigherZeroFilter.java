/*
 * Accepts cards whose expiry display text matches the reference card's. When StrategyType.counter
 * is zero, it also requires right '0' and a strike strictly above the reference. FourCardStrategy
 * uses it for second-leg candidates.
 */
package jalrorio.strategy.type;

import jalrorio.strategy.filter.CardPredicate;

import elrelin.Contract2;

import jutils.StringUtils;

class SameNameHigherZeroFilter implements CardPredicate {
	final Contract2 card;
	final FourCardStrategy owner;

	SameNameHigherZeroFilter(FourCardStrategy owner, Contract2 card) {
		this.owner = owner;
		this.card = card;
	}

	public boolean accept(Contract2 other) {
		boolean b = StringUtils.sameText(card.getExpiryDisplay(), other.getExpiryDisplay());
		if (StrategyType.counter == 0) {
			b = b && other.getRight() == '0';
		}
		if (StrategyType.counter == 0) {
			b = b && other.getStrike() > card.getStrike();
		}
		return b;
	}
}
