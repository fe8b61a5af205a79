package feature.customerpanel;

import feature.selector.EventListener2;
import feature.selector.FeatureEvent;

/**
 * Shows the ticker again when the news feature is switched on or off, since the news indicator
 * depends on it.
 */
class NewsFeatureListener implements EventListener2 {
	private final TickerColumn2 owner;

	NewsFeatureListener(TickerColumn2 owner)
		{
		this.owner = owner;
		}

	public void onFeatureEvent(FeatureEvent event)
		{
		// A ticker without a contract has nothing to redraw, so the event is ignored.
		if (owner.hasRecord())
			owner.onRecordUpdated();
		}
	}
