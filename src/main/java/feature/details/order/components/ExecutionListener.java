/*
 * Order event listener that calls OrderStatusPanel.attachListener on its panel for event types 1,
 * 2 and 3, and ignores every other type.
 */
package feature.details.order.components;

import feature.details.order.InverseFormat;
import feature.details.order.TickBase;

class ExecutionListener implements InverseFormat {

	final OrderStatusPanel table;

	ExecutionListener(OrderStatusPanel orderStatusPanel) {
		this.table = orderStatusPanel;
	}

	@Override
	public void onOrderEvent(TickBase event) {
		if (1 == event.getType()) {
			OrderStatusPanel.attachListener(this.table);
			return;
		}
		if (2 == event.getType()) {
			OrderStatusPanel.attachListener(this.table);
			return;
		}
		// Types 1 and 2 have already returned above, so only type 3 gets past this check.
		if (3 != event.getType()) {
			return;
		}
		OrderStatusPanel.attachListener(this.table);
	}
}
