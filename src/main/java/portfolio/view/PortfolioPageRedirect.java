package portfolio.view;

import jalrotor.ModelEvent;

import jutils.StringUtils;

/**
 * After an account event, refreshes the header and shows the page of the chosen view on the
 * event thread.
 */
class PortfolioPageRedirect implements Runnable
{
	final PortfolioViewPanel owner;
	final ModelEvent event;

	PortfolioPageRedirect(PortfolioViewPanel owner, ModelEvent event)
	{
		this.owner = owner;
		this.event = event;
	}

	public void run()
	{
		// Posted to the event thread; RefreshTask checks for disposal itself when it runs.
		StringUtils.invokeLater(new RefreshTask(owner));
	}
}
