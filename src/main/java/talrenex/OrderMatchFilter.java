/*
 * Matches active trades either by exact name or, for trades without a system name, by numeric
 * order id.
 */
package talrenex;

public class OrderMatchFilter extends TradeFilter {
	String name;
	long id;

	OrderMatchFilter(String name, long id) {
		this.name = name;
		this.id = id;
	}

	@Override
	public boolean matches(Trade trade) {
		boolean flowGuard = Options.flowGuard;
		boolean inactive = trade.isInactive();
		if (flowGuard)
			return inactive;
		if (!inactive) {
			String tradeName = trade.getName();
			// name must be non-null here; an equal name matches before the system-name check is
			// applied.
			if (name.equals(tradeName)) {
				return true;
			}
			if (tradeName != null) {
				// A system-named trade whose name differs is rejected outright, without comparing
				// ids.
				if (Order.isSystemName(tradeName))
					return false;
			}
			long orderId = trade.id();
			return id == orderId;
		}
		return false;
	}
}
