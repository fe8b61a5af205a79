package feature.customerpanel;

import jclient.ClientEvent;
import jclient.TickListener;

/**
 * Shows the ticker again when a news tick of its contract arrives.
 */
class NewsTickListener implements TickListener {
	private final TickerColumn2 owner;

	NewsTickListener(TickerColumn2 owner)
		{
		this.owner = owner;
		}

	public void onEvent(ClientEvent event)
		{
		// Every news tick redraws, whatever the event carries.
		owner.onRecordUpdated();
		}
	}
