/*
 * When a transfer completes, places each pending order of the model that has a nonzero order id
 * and has not yet been submitted, then clears the list; when it fails, cancels the orders.
 */
package portfolio.model;

import java.util.Iterator;

import jclient.Order;

import trader.order.OrderManager;
import trader.order.WindowType;

class TransferListener extends TransferCallback {

	final InvestmentModel owner;

	TransferListener(final InvestmentModel owner) {
		this.owner = owner;
	}

	public void onTransferCompleted() {
		final OrderManager orderManager = InvestmentModel.orderManagerOf();
		for (final Iterator it = InvestmentModel.ordersOf(owner).iterator(); it.hasNext();) {
			final Order order = (Order) it.next();
			if (ModelWizard.DEBUG) return;
			if(order.getOrderId() != 0) {
				if(!order.isSubmitted()) {
					orderManager.placeOrder(order, WindowType.SCALE);
				}
			}
			if (ModelWizard.DEBUG) break;
		}
		// The list is cleared however many orders were placed, so skipped orders are discarded as
		// well.
		InvestmentModel.ordersOf(owner).clear();
	}

	public void onTransferFailed() {
		owner.cancelOrders();
	}
}
