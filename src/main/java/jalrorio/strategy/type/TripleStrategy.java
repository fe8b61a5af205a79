/*
 * Forms every three-card combination of one first-leg, one second-leg and one third-leg card, each
 * list chosen by SelectionFilters from sortedCards. It skips triples in which any two cards are
 * the same object.
 */
package jalrorio.strategy.type;

import java.util.ArrayList;

import jalrorio.SearchContext;
import jalrorio.strategy.filter.SelectionFilters;

import elrelin.Contract2;
import elrelin.ContractList;

public class TripleStrategy extends StrategyType {

	@Override
	public void combine(SearchContext context, ContractList uniqueContracts, ArrayList combinationsList, ContractList sortedCards) {
		ContractList first = SelectionFilters.firstLeg.select(sortedCards, context.getConfig(), context.getParameters());
		ContractList second = SelectionFilters.secondLeg.select(sortedCards, context.getConfig(), context.getParameters());
		ContractList third = SelectionFilters.thirdLeg.select(sortedCards, context.getConfig(), context.getParameters());

		for (int i = 0; i < first.size(); i++) {
			for (int j = 0; j < second.size(); j++) {
				for (int k = 0; k < third.size(); k++) {
					Contract2 c1 = (Contract2)first.get(i);
					Contract2 c2 = (Contract2)second.get(j);
					Contract2 c3 = (Contract2)third.get(k);
					// Because && short-circuits, tryAddCombo runs only for distinct triples, and
					// its first refusal ends the method. For example, 3, 4 and 5 candidates give
					// at most 60 triples.
					if (c1 != c2 && c1 != c3 && c2 != c3 && !StrategyType.tryAddCombo(new Contract2[]{c1, c2, c3}, context)) {
						return;
					}
				}
			}
		}
	}
}
