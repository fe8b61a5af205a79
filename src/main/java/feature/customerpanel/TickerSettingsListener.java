package feature.customerpanel;

import trader.configuration.ConfigurationListener;

/**
 * Shows the ticker again when the settings of the ticker feed change (which price it shows and
 * whether it is highlighted).
 */
class TickerSettingsListener implements ConfigurationListener {
	private final TickerColumn2 owner;

	TickerSettingsListener(TickerColumn2 owner)
		{
		this.owner = owner;
		}

	public void onConfigurationChanged()
		{
		// With no record nothing is shown, so a settings change has nothing to redraw.
		if (owner.hasRecord())
			owner.onRecordUpdated();
		}
	}
