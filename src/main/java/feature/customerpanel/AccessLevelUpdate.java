package feature.customerpanel;

import jclient.AccessLevelSource;

/**
 * Adds or removes the ticker's market data buttons after its market data changed whether they
 * are shown; runs on the AWT thread.
 */
class AccessLevelUpdate implements Runnable {
	private final TickerColumn2 owner;
	private final AccessLevelSource source;

	AccessLevelUpdate(TickerColumn2 owner, AccessLevelSource source)
		{
		this.owner = owner;
		this.source = source;
		}

	public void run()
		{
		// The record may have changed since this was queued; only a record still holding this
		// market data source is updated.
		if (owner.hasRecord() && owner.getRecord().getMarketData() == source)
			{
			owner.updateMdButtons();
			// Revalidate lays out the changed buttons; repaint shows them.
			owner.revalidate();
			owner.repaint();
			}
		}
	}
