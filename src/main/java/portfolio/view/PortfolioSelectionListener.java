package portfolio.view;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jutils.StringUtils;

/**
 * A change of the selected account model shows the page of the chosen view again.
 */
class PortfolioSelectionListener implements ChangeListener
{
	final PortfolioViewPanel owner;

	PortfolioSelectionListener(PortfolioViewPanel owner)
	{
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent e)
	{
		// Disposal is checked here and again in RefreshTask, since the panel may go in between.
		if (!PortfolioViewPanel.isDisposedOf(owner))
			StringUtils.invokeLater(new RefreshTask(owner));
	}
}
