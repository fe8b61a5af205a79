/*
 * Order event listener that refreshes the action panel's buttons for event types 1, 2 and 3, and
 * ignores all other types.
 */
package feature.details.order.components;

import feature.details.order.InverseFormat;
import feature.details.order.TickBase;

class OrderStatusListener implements InverseFormat {

	final OrderActionPanel panel;

	OrderStatusListener(OrderActionPanel orderActionPanel) {
		this.panel = orderActionPanel;
	}

	@Override
	public void onOrderEvent(TickBase event) {
		if (2 == event.getType()) {
			OrderActionPanel.refreshButtons(this.panel);
			return;
		}
		if (3 == event.getType()) {
			OrderActionPanel.refreshButtons(this.panel);
			return;
		}
		// Types 2 and 3 have already returned, so only type 1 reaches the refresh below.
		if (1 != event.getType()) {
			return;
		}
		OrderActionPanel.refreshButtons(this.panel);
	}
}
