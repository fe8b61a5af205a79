/*
 * Maps portfolio update events onto the account selection model: a reset reloads all counts, and
 * an add or a remove adjusts the count for the event position's security type. Every event is cast
 * to PortfolioUpdateEvent, so any other ChangeEvent would fail with a ClassCastException.
 */
package portfolio.view;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import portfolio.PortfolioChangeEvent.EventType;
import portfolio.PortfolioUpdateEvent;

class ModelChangeListener implements ChangeListener
{
	final AccountSelectionModel model;
	ModelChangeListener(final AccountSelectionModel model)
	{
		this.model = model;
	}

	public void stateChanged(ChangeEvent ce)
	{
		final boolean optUsed = PortfolioViewPanel.toggled;
		PortfolioUpdateEvent e = (PortfolioUpdateEvent) ce;
		EventType et = e.type();
		// When toggled is set, a reset is handled as a removal of the event position's type, and
		// all other events are ignored.
		if (optUsed)
		{
			if (et == EventType.s_RESET)
				AccountSelectionModel.onAccountRemoved(model, e.position().securityType());
			return;
		}
		if ((et) == EventType.s_RESET)
		{
			AccountSelectionModel.reloadItems(model);
			return;
		}
		if (e.type() == EventType.s_ADD)
		{
			AccountSelectionModel.onAccountAdded(model, e.position().securityType());
			return;
		}
		if (e.type() == EventType.s_REMOVE)
		{
			AccountSelectionModel.onAccountRemoved(model, e.position().securityType());
		}
	}
}
