/*
 * Builds four-card combinations within one expiry. When StrategyType.counter is zero, the first
 * card has right '0' and the second card has right '0' and a higher strike. The third card has
 * right '1' and a strike above the second, and the fourth has right '1' with a strike gap over the
 * third equal to the second's gap over the first. Candidate lists come from CardFilters or
 * filterMatching and are sorted with comparator. Nested loops then offer each combination to
 * StrategyType.tryAddCombo until it refuses one.
 */
package jalrorio.strategy.type;

import java.util.ArrayList;

import jalrorio.SearchContext;
import jalrorio.strategy.filter.CardFilters;

import elrelin.Contract2;
import elrelin.ContractList;

import jutils.StringUtils;

public class FourCardStrategy
    extends StrategyType
{
    @Override
    protected boolean requiresSorting()
    {
        return true;
    }

    @Override
    public void combine(SearchContext context, ContractList contracts, ArrayList combinationsList, ContractList sortedCards) {
        boolean limitReached = false;
        // With counter at zero, ZeroFlagFilter accepts only right '0' cards. When comparator
        // orders by expiry, equal expiries sit together, so the rebuild below runs once per
        // expiry.
        ContractList zeroCards = CardFilters.zeroFlag.select(sortedCards, context.getConfig(), context.getParameters(), new ZeroFlagFilter(this));
        zeroCards.sort(comparator);
        ContractList cardsWithLowerStrike = null;
        ContractList cardsWithWiderSpread = null;
        ContractList cardsWithSameWidth = null;
        String lastExpiry = null;
        for (int i = 0; i < zeroCards.size() && !limitReached; i++) {
            Contract2 first = (Contract2)zeroCards.get(i);
            // the candidate lists are only rebuilt when the expiry changes
            if (!StringUtils.sameText(lastExpiry, first.getExpiryDisplay())) {
                cardsWithLowerStrike = CardFilters.sameNameHigherZero.select(sortedCards, context.getConfig(), context.getParameters(), new SameNameHigherZeroFilter(this, first));
                cardsWithLowerStrike.sort(comparator);
                cardsWithWiderSpread = CardFilters.sameNameHigherOne.select(sortedCards, context.getConfig(), context.getParameters(), new SameNameHigherOneFilter(this, first));
                cardsWithWiderSpread.sort(comparator);
                cardsWithSameWidth = filterMatching(sortedCards, first.getExpiryDisplay(), first.getStrike());
                cardsWithSameWidth.sort(comparator);
                lastExpiry = first.getExpiryDisplay();
            }

            // The lists were built for the first card seen with this expiry, so they may hold
            // strikes at or below the current first card. The strike checks in each loop drop
            // those.
            for (int q = 0; q < cardsWithLowerStrike.size() && !limitReached; ++q) {
                Contract2 second = (Contract2)cardsWithLowerStrike.get(q);
                if (first == second || second.getStrike() <= first.getStrike()) continue;
                double secondGreaterFirstDiff = second.getStrike() - first.getStrike();
                for (int w = 0; w < cardsWithWiderSpread.size() && !limitReached; ++w) {
                    Contract2 third = (Contract2)cardsWithWiderSpread.get(w);
                    if (third == second || third.getStrike() <= second.getStrike()) continue;
                    for (int z = 0; z < cardsWithSameWidth.size() && !limitReached; ++z) {
                        Contract2 fourth = (Contract2)cardsWithSameWidth.get(z);
                        double sameWidthDifference = fourth.getStrike() - third.getStrike();
                        if (fourth == third || fourth.getStrike() <= third.getStrike()) continue;
                        // For example, first 100 and second 105 give a gap of 5. With third 110,
                        // fourth 112 is skipped here, 115 is kept and 120 stops the scan. This
                        // relies on cardsWithSameWidth rising in strike and on the gaps being
                        // exactly equal doubles.
                        if (sameWidthDifference < secondGreaterFirstDiff) continue;
                        // stop scanning once the width is exceeded
                        if (sameWidthDifference > secondGreaterFirstDiff) break;
                        if (first == second || first == third || second == third || third == fourth) continue;
                        Contract2[] combo = new Contract2[]{first, second, third, fourth};
                        // Every loop condition tests limitReached, so one refusal ends the whole
                        // search.
                        if (!StrategyType.tryAddCombo(combo, context)) {
                            limitReached = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives the fourth-leg candidates. With counter at zero it keeps contracts with right '1', the
     * given expiry text and a strike above innerStrike. Otherwise the loop breaks at the first
     * contract and the list is empty.
     */
    private static ContractList filterMatching(ContractList contracts, String expiryDisplay, double innerStrike) {
        ContractList matchingContracts = new ContractList();
        for (Contract2 c : (Iterable<Contract2>) contracts) {
            boolean matchesExpiry = StringUtils.sameText(c.getExpiryDisplay(), expiryDisplay);
            if (counter == 0) {
                matchesExpiry = c.getRight() == '1';
            }
            if (counter == 0) {
                matchesExpiry = matchesExpiry && StringUtils.sameText(c.getExpiryDisplay(), expiryDisplay);
            }
            if (counter == 0) {
                matchesExpiry = matchesExpiry && c.getStrike() > innerStrike;
            }
            if (counter == 0) {
                if (!matchesExpiry) continue;
                matchingContracts.add(c);
            }
            if (counter == 0) continue;
            break;
        }
        return matchingContracts;
    }
}
