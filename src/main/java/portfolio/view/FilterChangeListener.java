package portfolio.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A change of the row filter shows the current view's page again.
 */
class FilterChangeListener implements PropertyChangeListener
{
	final PortfolioViewPanel owner;

	FilterChangeListener(PortfolioViewPanel owner)
	{
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		// Any property change runs the update; the event's name and values are not read.
		PortfolioViewPanel.runViewTypeUpdate(owner);
	}
}
