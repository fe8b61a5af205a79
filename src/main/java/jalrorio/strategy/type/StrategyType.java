/*
 * build sorts the input cards into primary-type contracts and options. For strategies that do not
 * require sorting, it first offers each option alone and every pair of cards as a combo, recording
 * option pairs with equal strike and expiry but different rights. It then passes the primary-type
 * list, those pairs and the options to combine, which subclasses override; the base combine adds
 * nothing. tryAddCombo is the shared gate for every combo offered to the SearchContext.
 */
package jalrorio.strategy.type;

import java.util.ArrayList;
import java.util.Comparator;

import jalrorio.SearchContext;
import jalrorio.strategy.Combo;

import jfix.SecurityType;

import elrelin.Contract2;
import elrelin.ContractList;

public class StrategyType {
	public static final StrategyType NONE = new StrategyType();
	public static final StrategyType QUAD = new QuadType();
	public static final StrategyType TRIPLE = new PairStrategy();
	public static final StrategyType SPREAD = new TripleStrategy();
	public static final StrategyType PAIR = new MixedSizeStrategy();
	public static final StrategyType CHEAPEST = new SpreadType();
	public static final StrategyType FALLBACK = new FourCardStrategy();

	public static final Comparator comparator = new CardComparator();

	public static int counter = 0;

	public void combine(SearchContext ctx, ContractList cards, ArrayList pairs,
					ContractList pool) {
	}

	protected boolean requiresSorting() {
		return false;
	}

	public final void build(SearchContext ctx, ContractList cards) {
		ctx.clear();
		// Contract2[] pairs with equal strike and expiry but different rights
		ArrayList cardPairs = new ArrayList();
		ContractList pool = new ContractList();
		ContractList singles = new ContractList();
		boolean currentlySorted = requiresSorting();
		for (int i = 0; i < cards.size(); i++) {
			Contract2 card1 = (Contract2) cards.get(i);
			if (card1.getSecType() == SecurityType.PRIMARY_TYPE) {
				pool.add(card1);
			}
			if (card1.getSecType().isOption()) {
				singles.add(card1);
				if (!currentlySorted) {
					boolean ok = tryAddCombo(new Contract2[] { card1 }, ctx);
					if (!ok)
						return;
				}
			}
			// Sorting strategies skip the single and pair trials, so they receive an empty pair
			// list.
			if (currentlySorted)
				continue;
			for (int j = i + 1; j < cards.size(); j++) {
				Contract2[] card = { card1, (Contract2) cards.get(j) };
				if (card[0].getSecType().isOption()
								&& card[1].getSecType().isOption()
								&& card[0].getStrike() == card[1].getStrike()
								&& card[0].getRight() != card[1].getRight()
								&& card[0].getExpiryDisplay().equals(card[1].getExpiryDisplay()))
					cardPairs.add(card);
				boolean ok = tryAddCombo(card, ctx);
				if (!ok)
					return;
			}
		}

		combine(ctx, pool, cardPairs, singles);
	}

	/**
	 * @return false when the context can take no more combos
	 */
	static boolean tryAddCombo(Contract2[] cards, SearchContext ctx) {
		Combo combo = new Combo();
		// A combo is added only if the builder supports the scope and builds it, the criteria
		// filter accepts it, it is new and room remains; a rejected combo still returns true
		// unless no room is left, which also sets the limit flag.
		if (ctx.getComboBuilder().supports(ctx.getScope())
						&& ctx.getComboBuilder().build(combo, ctx, cards)
						&& ctx.getCriteria().getComboFilter().accepts(combo)
						&& !ctx.contains(combo)
						&& ctx.canAddMore()) {
			combo.prepare();
			combo.setContext(ctx);
			ctx.add(combo);
			ctx.setLimitReached(false);
			return true;
		}
		if (!ctx.canAddMore()) {
			ctx.setLimitReached(true);
			return false;
		}
		return true;
	}

}
