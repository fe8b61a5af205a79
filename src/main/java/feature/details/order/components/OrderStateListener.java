/*
 * Refreshes an OrderHeaderPanel through its static refreshFrom bridge when certain order events
 * arrive.
 */
package feature.details.order.components;

import feature.details.order.OrderEvent;
import feature.details.order.OrderListener;

class OrderStateListener
	implements OrderListener
{
	final OrderHeaderPanel header;

	OrderStateListener(OrderHeaderPanel header)
	{
		this.header = header;
	}

	public void onOrderEvent(OrderEvent event)
	{
		// With the counter at zero, event types 1, 2, 3 and 5 each cause one refresh and other
		// types are ignored; once the counter is raised, only type 1 does.
		if (event.getType() == 1)
		{
			OrderHeaderPanel.refreshFrom(this.header);
			return;
		}
		if ((BaseOrderPanel.constructionCount == 0) && (event.getType() == 2))
		{
			OrderHeaderPanel.refreshFrom(this.header);
			return;
		}
		if ((BaseOrderPanel.constructionCount == 0) && (event.getType() == 3))
		{
			OrderHeaderPanel.refreshFrom(this.header);
			return;
		}
		if ((BaseOrderPanel.constructionCount == 0) && (event.getType() == 5))
			OrderHeaderPanel.refreshFrom(this.header);
	}
}
