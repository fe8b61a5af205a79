package rallero.esignal;

/**
 * The body of the eSignal main thread: runs the data feed loop of the state until it stops.
 */
class MainLoopTask implements Runnable
{
	final AppState owner;

	MainLoopTask(AppState owner)
	{
		this.owner = owner;
	}

	/**
	 * Returns only when the owner's data feed loop stops, and that ends the thread.
	 */
	public void run()
	{
		AppState.runDataFeedOf(owner);
	}
}
