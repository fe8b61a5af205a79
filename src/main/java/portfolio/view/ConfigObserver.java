package portfolio.view;

import java.util.Observable;
import java.util.Observer;

/**
 * A change of the portfolio settings updates which selectors the header shows.
 */
class ConfigObserver implements Observer
{
	final PortfolioViewPanel owner;

	ConfigObserver(PortfolioViewPanel owner)
	{
		this.owner = owner;
	}

	public void update(Observable o, Object arg)
	{
		// A disposed panel is skipped. The refresh itself runs later on the event thread.
		if (!PortfolioViewPanel.isDisposedOf(owner))
			jutils.StringUtils.invokeLater(new Runnable()
			{
				public void run()
				{
					owner.refresh();
				}
			});
	}
}
