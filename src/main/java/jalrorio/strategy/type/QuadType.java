/*
 * Takes each collected pair with every later pair (pairs 0-1, 0-2 and 1-2 for three pairs) and
 * offers their four contracts as one combo, stopping once tryAddCombo reports the context full.
 */
package jalrorio.strategy.type;

import java.util.ArrayList;

import jalrorio.SearchContext;

import elrelin.Contract2;

import elrelin.ContractList;

// Combines every two collected pairs into a four-leg combo.
public class QuadType extends StrategyType {

	@Override
	public void combine(SearchContext ctx, ContractList cards,
					ArrayList pairs, ContractList pool) {
		for (int i = 0; i < pairs.size() - 1; i++) {
			for (int j = i + 1; j < pairs.size(); j++) {
				Contract2[] pair1 = (Contract2[]) pairs.get(i);
				Contract2[] pair2 = (Contract2[]) pairs.get(j);

				boolean ok = StrategyType.tryAddCombo(new Contract2[] { pair1[0], pair1[1], pair2[0],
								pair2[1] }, ctx);
				if (!ok)
					return;
			}
		}
	}
}
