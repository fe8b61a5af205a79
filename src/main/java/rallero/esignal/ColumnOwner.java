package rallero.esignal;

/**
 * The level 1 feed: one order per symbol carries its quotes and its time and sales; each can be
 * switched on and off, and the order leaves the connection once neither is wanted.
 */
class ColumnOwner extends Connection
{
	ColumnOwner()
	{
		this("LEVEL1");
	}

	protected ColumnOwner(String name)
	{
		super(name);
	}

	/** @return true when the subscriptions changed and the main loop has work */
	synchronized boolean subscribeQuote(String symbol)
	{
		// True only when an order was created or changed.
		return change(symbol, true, true);
	}

	synchronized boolean unsubscribeQuote(String symbol)
	{
		return change(symbol, true, false);
	}

	synchronized boolean subscribeTrades(String symbol)
	{
		return change(symbol, false, true);
	}

	synchronized boolean unsubscribeTrades(String symbol)
	{
		return change(symbol, false, false);
	}

	private boolean change(String symbol, boolean quotes, boolean on)
	{
		if (symbol == null)
			return false;
		// The key uses LEVEL1 even for a subclass feed.
		Object key = Level1Type.LEVEL1.keyFor(symbol);
		Level1TosSubscription order = (Level1TosSubscription) findOrder(key);
		// A deleted order is replaced by a new one under the same key.
		if (order == null || order.isDeleted())
		{
			// Switching off data without a live order changes nothing.
			if (!on)
				return false;
			// A new order carries only the data asked for: quotes, or time and sales.
			addOrder(key, new Level1TosSubscription(symbol, quotes, !quotes));
			return true;
		}
		if (quotes)
			order.setActive(on);
		else
			order.setTosEnabled(on);
		// Returns true even when the flag already had that value.
		return true;
	}
}
