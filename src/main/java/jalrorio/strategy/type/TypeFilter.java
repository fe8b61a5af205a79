package jalrorio.strategy.type;

import jalrorio.strategy.filter.CardPredicate;

import elrelin.Contract2;

import jutils.StringUtils;

// Accepts cards with the same expiry and right as the given leg.
class TypeFilter implements CardPredicate {
	final Contract2 leg;
	final SpreadType owner;
	TypeFilter(SpreadType owner, Contract2 leg) {
		this.owner = owner;
		this.leg = leg;
	}

	@Override
	public boolean accepts(Contract2 card) {
		// Strike is not compared here; SpreadType checks strike ordering itself.
		boolean expiryMatch = StringUtils.areEqual(leg.getExpiryDisplay(), card.getExpiryDisplay());
		if (!expiryMatch)
			return false;
		return leg.getRight() == card.getRight();
	}
}
