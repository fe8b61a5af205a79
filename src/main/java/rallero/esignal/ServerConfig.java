package rallero.esignal;

/**
 * A connection to an eSignal history server. It is ready for requests only after its
 * initialization succeeded once it is open; the server may keep history for a limited number of
 * days only.
 */
abstract class ServerConfig extends Connection
{
	/**
	 * Volatile, so isReady callers on other threads see a change made by process.
	 */
	private volatile boolean ready;
	/** Days of history the server keeps; 0 or less means no limit is known. */
	private int retentionDays;

	protected ServerConfig(String name)
	{
		super(name);
	}

	public boolean isReady()
	{
		return ready;
	}

	public void setReady(boolean ready)
	{
		this.ready = ready;
	}

	public int getRetentionDays()
	{
		return retentionDays;
	}

	/** Readies the open connection for requests; a plain history server needs nothing more. */
	protected void initializeConnection()
	{
		setReady(true);
	}

	/** Sends the order on this connection; it makes its own API call. */
	protected int sendRequest(DataOrder dataOrder)
	{
		return dataOrder.addToConnection(this);
	}

	@Override
	public int subscribe(DataOrder order)
	{
		int rc = sendRequest(order);
		// A negative code is returned as is, and the order is neither set active nor marked sent.
		if (rc >= 0)
		{
			order.setActive(true);
			markSent(order);
		}
		return rc;
	}

	/** Orders are sent only once the open connection has been initialized. */
	@Override
	public void process()
	{
		if (getStatus() != ConnectionStatus.OPEN_READY)
		{
			// Cleared while not open, so a reopened connection is initialized again.
			ready = false;
			return;
		}
		if (!ready)
			initializeConnection();
		// Checked again: an initialization that fails leaves ready false, and no orders go out on
		// this pass.
		if (ready)
			super.process();
	}
}
