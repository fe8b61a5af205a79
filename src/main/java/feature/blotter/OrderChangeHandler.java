/*
 * Selects a new order's row in the blotter orders table when the select-new-orders blotter setting
 * is on.
 */
package feature.blotter;

import jclient.AppContext;
import jclient.Order;

import jutils.health.HealthMonitor;

import trader.order.ChangeType;
import trader.order.OrderListener;

class OrderChangeHandler implements OrderListener {
	
	final BlotterOrdersView owner;

	OrderChangeHandler(BlotterOrdersView owner) {
		this.owner = owner;
	}

	@Override
	public void orderChanged(Order order, ChangeType changeType) {
		if (order.isNew() && AppContext.getInstance().getSettings().getBlotterSettings().isSelectNewOrders()) {
			int rowToHighlight = BlotterOrdersView.getPanel(owner).getTable().indexOf(order);
			// A negative index means the order has no row in the table, and the selection is left
			// unchanged.
			if (rowToHighlight >= 0) {
				BlotterOrdersView.getPanel(owner).getTable().getSelectionHandler().select(rowToHighlight, true, HealthMonitor.isHealthy());
			}
		}
	}
}
