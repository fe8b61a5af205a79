/*
 * Resolves a filter choice to a cached contract. With toggle zero, it walks the owner tab's combo
 * contracts and returns the contract cache's entry for the first contract that passes every front
 * filter of the tab's filter state and whose security type equals the tab's pricing context, or
 * null when none does.
 */
package feature.spread.futures;

import feature.spread.options.FilterCombo;
import feature.spread.options.FilterState;

import elrelin.Contract2;

final class FuturesContractLookup extends FilterState {
	final FuturesSpreadTab owner;

	FuturesContractLookup(FuturesSpreadTab owner,
			jalrorio.strategy.TickFlags leg) {
		super(leg);
		this.owner = owner;
	}

	@Override
	public Object findMatch(FilterCombo combo) {
		int toggleValue = FuturesSpreadTab.toggle;
		for (Contract2 contract : (Iterable<Contract2>) owner.getCombo().getContracts()) {
			boolean accept = true;
			// With no front filters this loop never runs, and the first contract is accepted
			// without the security-type test.
			for (int i = 0; i < FuturesSpreadTab.filtersOf(owner).getFrontFilters().size(); i++) {
				boolean z = FuturesSpreadTab.filtersOf(owner).getFrontFilters()
						.get(i).matches(contract, true);
				if (toggleValue != 0) {
					accept = z;
					break;
				}
				if (!z || contract.getSecType() != owner.getPricingContext()) {
					accept = false;
					break;
				}
			}
			if (accept) {
				return (owner.getClient().getContractCache()
						.lookup(contract));
			}
			if (0 != toggleValue) {
				return null;
			}
		}
		return null;
	}
}
