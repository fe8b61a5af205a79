/*
 * Turns each contract in contracts, together with a first-leg and a second-leg card, into a
 * three-card combination. When the leg limit is three, it also extends that combination with each
 * third-leg card into a four-card one. Leg candidates come from SelectionFilters applied to
 * sortedCards. The first refusal by tryAddCombo ends the method.
 */
package jalrorio.strategy.type;

import java.util.ArrayList;

import jalrorio.SearchContext;
import jalrorio.strategy.filter.SelectionFilters;

import elrelin.ColumnPanel;
import elrelin.Contract2;
import elrelin.ContractList;
import elrelin.ColumnIds;

public class MixedSizeStrategy
    extends StrategyType
{
    @Override
    public void combine(SearchContext context, ContractList contracts, ArrayList combinationsList, ContractList sortedCards) {
        ColumnPanel legCountPanel = context.getConfig().getSettings().getColumns().getPanel(ColumnIds.LEG_COUNT_COLUMN);
        // The leg limit is read from the leg-count column panel. A missing panel or a null value
        // gives 3.
        int maxLegs = legCountPanel != null && legCountPanel.getValue() != null ? (Integer)legCountPanel.getValue() : 3;
        if (maxLegs == 1) {
            return;
        }
        ContractList firstCards = SelectionFilters.firstLeg.select(sortedCards, context.getConfig(), context.getParameters());
        ContractList secondCards = maxLegs >= 2 ? SelectionFilters.secondLeg.select(sortedCards, context.getConfig(), context.getParameters()) : new ContractList();
        // Third legs are used only when the limit is exactly 3, so 2 or any higher value leaves
        // this list empty. A limit below 2 also leaves secondCards empty, so no combinations are
        // made.
        ContractList thirdCards = maxLegs == 3 ? SelectionFilters.thirdLeg.select(sortedCards, context.getConfig(), context.getParameters()) : new ContractList();
        for (int i = 0; i < contracts.size(); ++i) {
            Contract2 base = (Contract2)contracts.get(i);
            for (int m = 0; m < firstCards.size(); ++m) {
                Contract2 first = (Contract2)firstCards.get(m);
                for (int n = 0; n < secondCards.size(); ++n) {
                    Contract2 second = (Contract2)secondCards.get(n);
                    if (first == second) continue;
                    // The three-card combination is offered before its four-card extensions. Base
                    // is not compared with first or second.
                    Contract2[] combo = new Contract2[]{base, first, second};
                    if (!StrategyType.tryAddCombo(combo, context)) {
                        return;
                    }
                    for (int o = 0; o < thirdCards.size(); ++o) {
                        Contract2 third = (Contract2)thirdCards.get(o);
                        if (first == third || second == third) continue;
                        Contract2[] fullCombo = new Contract2[]{base, first, second, third};
                        if (!StrategyType.tryAddCombo(fullCombo, context)) {
                            return;
                        }
                    }
                }
            }
        }
    }
}
