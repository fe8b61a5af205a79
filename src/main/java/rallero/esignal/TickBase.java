package rallero.esignal;

import java.util.HashMap;
import java.util.Map;

/**
 * A history feed: bar and tick history requests kept by request id, and the day's time and sales
 * of subscribed symbols.
 */
class TickBase extends TickDataRequest
{
	/**
	 * One factory builds both the requests and their keys, so cancelHistory finds a request under
	 * the same key it was added with.
	 */
	private final RequestFactory factory = new RequestFactory(DbcConstants.FLAG_4);
	// symbol -> its time and sales order, which the connection keeps under the order's id
	private final Map symbolOrders = new HashMap();

	TickBase()
	{
		this("");
	}

	protected TickBase(String name)
	{
		super(name);
	}

	/** History requests are sent as they are. */
	@Override
	protected int sendRequest(DataOrder dataOrder)
	{
		return dataOrder.addToConnection(this);
	}

	void requestBarHistory(int reqId, String symbol, int period, int number, long startFileTime, long endFileTime,
			long timeSpanMillis, boolean allowIntraBar, boolean includeAllSessions, HistoryOrder.TimeAlignment timeAlignment)
			throws HistoryException
	{
		// A request the factory cannot build throws before anything is added.
		HistoryRequest request = factory.createHistoryRequest(reqId, symbol, period, number, startFileTime, endFileTime,
				timeSpanMillis, allowIntraBar, includeAllSessions, timeAlignment);
		addOrder(factory.createKey(reqId), request);
	}

	void requestTickHistory(int reqId, String symbol, int period, long startFileTime, long endFileTime,
			long timeSpanMillis, boolean allowIntraBar, boolean includeAllSessions, HistoryOrder.TimeAlignment timeAlignment)
			throws HistoryException
	{
		HistoryRequest request = factory.createHistoryRequestSimple(reqId, symbol, period, startFileTime, endFileTime,
				timeSpanMillis, allowIntraBar, includeAllSessions, timeAlignment);
		addOrder(factory.createKey(reqId), request);
	}

	/** Takes the request off the feed on the next pass; an unknown id is ignored. */
	void cancelHistory(int reqId)
	{
		DataOrder order = findOrder(factory.createKey(reqId));
		if (order != null)
			order.setDeleted(true);
	}

	/** Subscribes the day's time and sales of the symbol; false when it is subscribed already. */
	synchronized boolean subscribeSymbol(String symbol)
	{
		if (symbol == null)
			return false;
		DataOrder order = (DataOrder) symbolOrders.get(symbol);
		// A deleted order for the symbol is replaced; only a live one blocks.
		if (order != null && !order.isDeleted())
			return false;
		order = new TickDataSubscription(symbol, 0, false, 0, DataRequestOrder.todayStart(), 0L);
		symbolOrders.put(symbol, order);
		// The connection keeps the order under its id, while symbolOrders keeps it under the
		// symbol.
		addOrder(TickDataSubscription.asObject(order.getId()), order);
		return true;
	}

	synchronized boolean unsubscribeSymbol(String symbol)
	{
		// The symbol's entry is removed even when its order was already deleted; that case returns
		// false.
		DataOrder order = symbol == null ? null : (DataOrder) symbolOrders.remove(symbol);
		if (order == null || order.isDeleted())
			return false;
		order.setDeleted(true);
		return true;
	}
}
