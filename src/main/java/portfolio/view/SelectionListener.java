package portfolio.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A choice in one of the header's selectors shows the page of the view chosen.
 */
class SelectionListener implements ActionListener
{
	final PortfolioViewPanel owner;

	SelectionListener(PortfolioViewPanel owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Every selector's action runs the same update; which combo fired is not read.
		PortfolioViewPanel.runViewTypeUpdate(owner);
	}
}
