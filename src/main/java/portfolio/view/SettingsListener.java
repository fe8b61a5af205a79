package portfolio.view;

import feature.selector.EventListener2;
import feature.selector.FeatureEvent;

/**
 * A change of the features rebuilds the header, whose controls depend on them.
 */
class SettingsListener implements EventListener2
{
	final PortfolioViewPanel owner;

	SettingsListener(PortfolioViewPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void onFeatureEvent(FeatureEvent event)
	{
		// Events after disposal are ignored; the rebuild is scheduled rather than run at once.
		if (!PortfolioViewPanel.isDisposedOf(owner))
			PortfolioViewPanel.scheduleRefreshOf(owner);
	}
}
