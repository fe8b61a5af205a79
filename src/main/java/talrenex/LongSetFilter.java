/*
 * Trade filter that matches a trade when its perm id equals any value in a fixed array.
 */
package talrenex;

public class LongSetFilter extends TradeFilter {
	private final long values[];

	public LongSetFilter(long values[]) {
		// The array is held by reference, so later changes by the caller alter what matches.
		this.values = values;
	}

	@Override
	public boolean matches(Trade trade) {
		boolean flowGuard = Options.flowGuard;
		long id = trade.getPermId();
		long vals[] = values;
		int i = 0;
		int j = vals.length;
		// Linear scan that stops at the first equal id; an empty array never matches.
		while (i < j) {
			long val = vals[i];
			if (!flowGuard) {
				if (id == val)
					return true;
				i++;
			}
			if (flowGuard)
				break;
		}
		return false;
	}
}
