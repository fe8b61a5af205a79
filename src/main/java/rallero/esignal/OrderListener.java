package rallero.esignal;

/**
 * The market depth feed: one order per symbol and depth kind, which the kind builds and keys.
 */
class OrderListener extends Connection
{
	OrderListener()
	{
		super("DEPTH");
	}

	/** @return true when a new depth order was added and the main loop has work */
	synchronized boolean subscribeDepth(String symbol, Level1Type type, boolean finalCompactStock)
	{
		// A null symbol or type adds nothing, so the main loop gets no work.
		if (symbol == null || type == null)
			return false;
		Object key = type.createKey(symbol);
		DataOrder order = findOrder(key);
		// A deleted order under the key is replaced; only a live one blocks.
		if (order != null && !order.isDeleted())
			return false;
		order = type.createOrder(symbol, finalCompactStock);
		if (order == null)
			return false;
		addOrder(key, order);
		return true;
	}

	synchronized boolean unsubscribeDepth(String symbol, Level1Type type)
	{
		if (symbol == null || type == null)
			return false;
		// The order is only marked; a later subscribe replaces it under the same key.
		DataOrder order = findOrder(type.createKey(symbol));
		if (order == null || order.isDeleted())
			return false;
		order.setDeleted(true);
		return true;
	}
}
