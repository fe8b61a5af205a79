/*
 * Walks the sorted candidate pool and, for each first card, pairs it with higher-strike cards of
 * the same expiry and right, then with third cards from a second filtered list, offering each
 * triple as a combo. Both candidate lists are rebuilt only when the first card's expiry or right
 * differs from the previous card's. A done flag stops every loop once the context is full.
 */
package jalrorio.strategy.type;

import java.util.ArrayList;

import jalrorio.SearchContext;
import jalrorio.strategy.filter.CardFilters;

import elrelin.Contract2;
import elrelin.ContractList;

import jutils.StringUtils;

// Builds three-leg combos with ascending strikes, where the third strike lies
// above the second by no more than the second lies above the first.
public class SpreadType extends StrategyType {
	private static final char KIND = 'd'; //0x64

	@Override
	protected boolean requiresSorting() {
		return true;
	}

	@Override
	public void combine(SearchContext ctx, ContractList cards,
					ArrayList pairs, ContractList pool) {
		ContractList pool1 = CardFilters.ALL_CARDS.select(pool, ctx
						.getCriteria(), ctx.getScope());
		pool1.sortBy(comparator);
		boolean done = false;
		ContractList cardTypeNExpiryOfCard1 = null;
		ContractList others = null;
		String expiryDisplay = null;
		char c = KIND;
		for (int i = 0; i < pool1.size() && !done; i++) {
			Contract2 card1 = (Contract2) pool1.get(i);

			// refresh the candidate lists when expiry or right changes
			if (!StringUtils.areEqual(expiryDisplay, card1.getExpiryDisplay())
							|| c != card1.getRight()) {
				TypeFilter filter = new TypeFilter(this,
								card1);
				cardTypeNExpiryOfCard1 = CardFilters.TYPE_MATCH
								.selectMatching(pool, ctx.getCriteria(), ctx.getScope(),
												filter);
				cardTypeNExpiryOfCard1
								.sortBy(comparator);

				others = CardFilters.OTHER_MATCH.selectMatching(pool,
								ctx.getCriteria(), ctx.getScope(), filter);
				others.sortBy(comparator);

				expiryDisplay = card1.getExpiryDisplay();
				c = card1.getRight();
			}

			for (int k = 0; k < cardTypeNExpiryOfCard1.size() && !done; k++) {
				Contract2 card2 = (Contract2) cardTypeNExpiryOfCard1
								.get(k);
				if (card1 != card2 && card2.getStrike() > card1.getStrike()) {
					double strikeDiff1Less2 = card2
									.getStrike()
									- card1
													.getStrike();

					for (int startInclusive = 0; startInclusive < others.size() && !done; startInclusive++) {
						Contract2 card3 = (Contract2) others
										.get(startInclusive);
						// Third cards at or below the second strike are skipped.
						if (card3.getStrike() <= card2.getStrike())
							continue;
						double strikeDiff2Less3 = card3
										.getStrike()
										- card2
														.getStrike();
						// The third-strike gap may not exceed the first gap: with strikes 100 and
						// 105, a third card at 108 is tried (3 ≤ 5), and one at 111 ends the scan
						// of others for this second card (6 > 5).
						if (strikeDiff2Less3 > strikeDiff1Less2)
							break;
						if (card1 == card2 || card1 == card3 || card2 == card3)
							continue;

						boolean ok = tryAddCombo(new Contract2[] {
										card1,
										card2,
										card3 }, ctx);
						if (!ok)
							done = true;
					}
				}
			}
		}
	}
}
