package portfolio.view;

import jutils.StringUtils;

/**
 * Runs once the models are known: shows the page of the chosen view on the event thread.
 */
class LateInitTask implements Runnable
{
	final PortfolioViewPanel owner;

	LateInitTask(PortfolioViewPanel owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		StringUtils.invokeLater(new Runnable()
		{
			public void run()
			{
				// Checked when the task runs, since the panel may be disposed in the meantime.
				if (!PortfolioViewPanel.isDisposedOf(owner))
					PortfolioViewPanel.runViewTypeUpdate(owner);
			}
		});
	}
}
