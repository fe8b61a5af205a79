/*
 * Observes order updates and shows an order on the page when it is pending under the
 * move-active-to-pending setting, or when the page's manager does not yet hold it, refreshing it
 * when it needs that.
 */
package jclient.page;

import java.util.Observable;
import java.util.Observer;

import jclient.Order;

import belvalio.ShowOrderType;

class ShowOrderObserver implements Observer {

	final OrderPage owner;

	ShowOrderObserver( OrderPage owner ) {
		this.owner = owner;
	}

	public void update( Observable o,
			Object aObj ) {
		// The observed argument must be an Order.
		final Order order = (Order) aObj;
		if ( order.isPending() && !OrderPage.getManager( owner ).isCombined()
				&& OrderPage.getManager( owner ).getShowOrderType() == ShowOrderType.MOVE_ACTIVE_TO_PENDING_PAGE ) {
			owner.showOrder( order );
		}

		final boolean acceptOrder = OrderPage.getManager( owner ).containsOrder( order );
		if ( acceptOrder ) {
			return;
		}

		owner.showOrder( order );
		if ( order.needsRefresh() ) {
			OrderPage.getManager( owner ).refreshOrder( order );
		}
	}

}
