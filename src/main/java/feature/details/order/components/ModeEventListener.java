/*
 * Forwards order events to an OrderModeFilterPanel: event type 4 resyncs the combo selection from
 * the model, types 10 and 6 recompute the combo's visibility, and every other type is ignored.
 */
package feature.details.order.components;

import feature.details.order.OrderEvent;
import feature.details.order.components.OrderEventListener;

class ModeEventListener implements feature.details.order.OrderListener
{
	final OrderModeFilterPanel panel;
	
	ModeEventListener(OrderModeFilterPanel panel)
	{
		this.panel = panel;
	}
	
	public void onOrderEvent(OrderEvent event)
	{
		if (event.getType() == 4)
		{
			OrderModeFilterPanel.syncSelectionOf(panel);
		}
		else if (event.getType() == 10)
		{
			OrderModeFilterPanel.updateVisibilityOf(panel);
		}
		else if (event.getType() == 6)
		{
			OrderModeFilterPanel.updateVisibilityOf(panel);			
		}
	}
}
