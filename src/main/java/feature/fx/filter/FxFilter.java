package feature.fx.filter;

import feature.fx.FxCellManager;

import jclient.Order;

import trader.common.order.OrderFilter;

import obtator.trader.common.ConditionComponent;

/**
 * Accepts the orders of the contracts an FX trader window shows.
 */
public class FxFilter extends OrderFilter implements ConditionComponent {
	private FxCellManager cells;

	public FxFilter(FxCellManager cells) {
		this.cells = cells;
	}

	public boolean accepts(Order order) {
		// Read once into a local, so a concurrent destroy cannot null the field between the check
		// and the call.
		FxCellManager manager = cells;
		return manager != null && order != null && manager.isSelected(order.getConid());
	}

	public void destroy() {
		cells = null;
	}
}
