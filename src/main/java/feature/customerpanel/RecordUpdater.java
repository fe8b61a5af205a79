package feature.customerpanel;

/**
 * Shows the ticker's contract again; runs on the AWT thread.
 */
class RecordUpdater implements Runnable {
	private final TickerColumn2 owner;

	RecordUpdater(TickerColumn2 owner)
		{
		this.owner = owner;
		}

	public void run()
		{
		// Calls only the AWT-side update, so this must be posted to the AWT thread.
		owner.onRecordUpdatedAwt();
		}
	}
