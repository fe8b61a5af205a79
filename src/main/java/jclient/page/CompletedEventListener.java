/*
 * Listens for order events for a CompletedEventCollector and records completed-event types for
 * orders that have a row in the owner's table, then refreshes the toolbar entry for the owner's
 * history. It writes into the owner's m_eventTypes and m_canceledEventTypes sets. On a
 * pending-orders page it drops orders whose status does not match the page's pending type.
 */
package jclient.page;

import norrivio.attribs.history.CompletedEventType;

import jclient.Order;
import jclient.PendingOrdersPage;

import talrenex.history.CompletedOrdersManager;
import talrenex.history.OrderEventListener;

import jfix.PendingType;
import jfix.StatusCodes;

class CompletedEventListener implements OrderEventListener {

	final CompletedEventCollector owner;

	CompletedEventListener(CompletedEventCollector owner) {
		this.owner = owner;
	}

	public void onOrderEvent(final Order order) {
		boolean wrongStatus = owner.table instanceof PendingOrdersPage;
		if (wrongStatus) {
			PendingType status = ((PendingOrdersPage) owner.table).getPendingType();

			PendingType newStatus = status;
			// we are only interested in events with the same status we are are looking for. 
			if (status == PendingType.PENDING_SUBMIT || status == PendingType.PENDING_CANCEL) {
				// Only submit and cancel pages map the order's status char to a pending type. Any
				// other page keeps newStatus equal to status, so no order is dropped at this step.
				newStatus = StatusCodes.toPendingType((char) order.getStatusChar());
			}
			if (newStatus != status)
				return;
		}
		int index = owner.table.findRowIndex(order.getOrderKey());
		if (index < 0)
			return;
		final CompletedEventType eventType = order.getDetails().getCompletedEventType();
		if (eventType != null) {
			owner.m_eventTypes.add(eventType);
			if (order.isCanceled()) {
				owner.m_canceledEventTypes.add(eventType);
			} else {
				// An order that is not yet canceled but is pending completion is also counted
				// among the canceled event types.
				boolean cancelExpected = CompletedOrdersManager
						.isPendingCompletion(order);
				if (cancelExpected) {
					owner.m_canceledEventTypes.add(eventType);
				}
			}
		}
		// Runs for every order that has a row, even when it carries no event type.
		CompletedEventCollector.getAppContext().getMainFrame().getToolbarRegistry().update(owner.m_history);

	}

}
