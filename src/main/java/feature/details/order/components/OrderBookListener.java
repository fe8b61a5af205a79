/*
 * Reacts to order-book callbacks for an OrderWizardModel by queuing tasks through Util.runLater.
 * An item change is queued only when the owner has a session and that session accepts the item. A
 * reload is always queued, and a state change does nothing.
 */
package feature.details.order.components;

import feature.details.common.DetailsSession;

import jclient.Order;
import jclient.OrderItemListener;

import jutils.Util;

class OrderBookListener implements OrderItemListener
{
	final OrderWizardModel owner;
	
	OrderBookListener(OrderWizardModel owner)
	{
		this.owner = owner;
	}

	@Override
	public void onStateChanged(Order item, boolean include)
	{
	}
	
	@Override
	public void onItemChanged(Order item)
	{
		DetailsSession session = OrderWizardModel.getSessionOf(owner);
		if (session == null || !OrderWizardModel.getSessionOf(owner).accepts(item))
		{
			return;
		}
		
		Util.runLater(new ItemChangedTask(this));
	}
	
	@Override
	public void onReload()
	{
		Util.runLater(new ReloadTask(this));
	}
}
