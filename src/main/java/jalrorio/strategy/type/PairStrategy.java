/*
 * For each stored combination, pairs its first two cards with each contract to form a three-card
 * combination, stopping at the first refusal by tryAddCombo. Every entry of combinationsList must
 * be a Contract2 array of at least two cards.
 */
package jalrorio.strategy.type;

import java.util.ArrayList;

import jalrorio.SearchContext;

import elrelin.Contract2;
import elrelin.ContractList;

public class PairStrategy
    extends StrategyType
{
    @Override
    public void combine(SearchContext context, ContractList contracts, ArrayList combinationsList, ContractList sortedCards) {
        for (int m = 0; m < combinationsList.size(); ++m) {
            for (int n = 0; n < contracts.size(); ++n) {
                Contract2[] base = (Contract2[])combinationsList.get(m);
                Contract2 c = (Contract2)contracts.get(n);
                if (!StrategyType.tryAddCombo(new Contract2[]{base[0], base[1], c}, context)) {
                    return;
                }
            }
        }
    }
}
