package rallero.esignal;

import jutils.StringUtils;

/**
 * The sink the native connector calls back: it finds the order an answer belongs to, by the
 * connection and request ids, and hands the answer to it. It is built before the feed state it
 * routes into, and linked to it once that exists. Depth and level 1 messages are only logged.
 */
class StartupHelper implements ConnectorCallback
{
	/**
	 * Null until setAppState links the feed state; callbacks that come before then find no order
	 * and are dropped.
	 */
	private volatile AppState appState;

	void setAppState(AppState appState)
	{
		this.appState = appState;
	}

	private DataOrder findHistoryOrder(int connId, int requestId)
	{
		// Read once into a local, so a concurrent setAppState cannot change it partway through the
		// lookup.
		AppState state = appState;
		if (state == null)
			return null;
		Connection feed = state.findHistoryFeed(connId);
		// History orders are looked up under the boxed request id.
		return feed == null ? null : feed.findOrder(Integer.valueOf(requestId));
	}

	/** The order under the key on any feed; news orders are not tied to one feed. */
	private DataOrder findAnyOrder(Object key)
	{
		AppState state = appState;
		if (state == null)
			return null;
		// Walks the feeds from index 0 until getFeed returns null; the first feed that holds the
		// key wins.
		for (int i = 0;; i++)
		{
			Connection feed = state.getFeed(i);
			if (feed == null)
				return null;
			DataOrder order = feed.findOrder(key);
			if (order != null)
				return order;
		}
	}

	public void onHistoricalResponse(int connTypeReturned, int connIDReturned, int requestID, long[] date, double[] open,
			double[] high, double[] low, double[] close, long[] volume, boolean lastRecord)
	{
		// Bars for an unknown request are dropped and logged only in history debug.
		DataOrder order = findHistoryOrder(connIDReturned, requestID);
		if (order instanceof HistoryRequest)
			((HistoryRequest) order).onBarData2(date, open, high, low, close, volume, lastRecord);
		else if (AppState.isHistoryDebug())
			StringUtils.logDebug("No history order for " + connIDReturned + "/" + requestID);
	}

	public void onHistoricalTickResponse(int connTypeReturned, int connIDReturned, int requestID, long[] time,
			double[] tradePrice, long[] tradeVolume, double[] bidPrice, long[] bidSize, double[] askPrice, long[] askSize,
			boolean lastRecord)
	{
		// Tick data goes to a history request first, otherwise to a time and sales subscription;
		// anything else is dropped without a log.
		DataOrder order = findHistoryOrder(connIDReturned, requestID);
		if (order instanceof HistoryRequest)
			((HistoryRequest) order).onTickData3(time, tradePrice, tradeVolume, bidPrice, bidSize, askPrice, askSize, lastRecord);
		else if (order instanceof TickDataSubscription)
			((TickDataSubscription) order).onTickData2(time, tradePrice, tradeVolume, bidPrice, bidSize, askPrice, askSize, lastRecord);
	}

	public void onHistoricalResponseError(int connTypeReturned, int connIDReturned, int requestID, int itemNum, String headline)
	{
		// Logged before the lookup, so errors for unknown requests still show.
		StringUtils.logError("eSignal history error " + itemNum + " for request " + requestID + ": " + headline);
		// The order always gets a negative code: itemNum when it is negative, else -1.
		DataOrder order = findHistoryOrder(connIDReturned, requestID);
		if (order != null)
			order.handleReturnCode(itemNum < 0 ? itemNum : -1);
	}

	public void onHeadlineResponse(int connTypeReturned, int connIDReturned, int requestID, int itemNum, String headline,
			String text, long timeStamp, String associatedSymbols, String newsCategory, String source, String storyKey,
			boolean bulletinFlag)
	{
		// Headlines, their end and stories are matched by the news key built from the request id
		// or story index.
		DataOrder order = findAnyOrder(NewsOrder.buildKey(requestID));
		if (order instanceof NewsOrder)
			((NewsOrder) order).onHeadline3(itemNum, storyKey, headline, timeStamp, associatedSymbols, newsCategory, source,
					text, bulletinFlag);
	}

	public void onHeadlineResponseEOL(int connTypeReturned, int connIDReturned, int requestID)
	{
		DataOrder order = findAnyOrder(NewsOrder.buildKey(requestID));
		if (order instanceof NewsOrder)
			((NewsOrder) order).onHeadlineEOL();
	}

	public void onStory(int connType, int conn, int index, String fileName, int length, String locator)
	{
		DataOrder order = findAnyOrder(NewsOrder.buildKey(index));
		if (order instanceof NewsOrder)
			((NewsOrder) order).onStory2(fileName, length, locator);
	}

	public void onInternationalLong(int connTypeReturned, int connIDReturned, String symbol, String companyName,
			long timeUpdate, long timeDataChange, long timeData, long timeFormT, double bidPrice, double netChgPrice,
			double askPrice, int bidVolume, int askVolume, double vwap, double openPrice, double prevPrice, double lowPrice,
			double highPrice, double d52weekHighPrice, double d52weekLowPrice, int volume, double lastTradePrice,
			double lastFormT, int lastTradeAmount, int formTAmount, int tick, int tradeTick, int bidTick,
			String listExchange, String tradeExchange, String formTExchange, String bidExchange, String askExchange,
			int openInterest, char category, char subCategory, long flagMask, String currencyCode, double yieldValue,
			double dividend, long divInterval, long xDivDate, int bitMask, boolean lastRecord)
	{
		// the symbol's information answers the currency lookups waiting on it
		if (symbol != null && !StringUtils.isEmpty(currencyCode))
			CurrencyRequestCache.getInstance().onCurrencyResponse(symbol, currencyCode);
		if (AppState.isLevel1Debug())
			StringUtils.logDebug("CALLBACK :: onInternationalLong( " + symbol + " bid=" + bidPrice + " ask=" + askPrice
					+ " last=" + lastTradePrice + " )");
	}

	/**
	 * Depth errors are only logged; no order hears of them.
	 */
	public void onL2Error(int connectionType, int connID, int source, int error)
	{
		StringUtils.logError("eSignal depth error " + error + " on connection " + connID + " source " + source);
	}

	public void onL2Message(int connectionType, int connID, String symbol, int source, char messageType, String mmid,
			double price, int size, long timeUpdate, char updateFlag, boolean closed, boolean lastRecord)
	{
		if (AppState.isMarketDepthDebug())
			StringUtils.logDebug("CALLBACK :: onL2Message( " + symbol + " " + mmid + " " + price + " " + size + " )");
	}

	public void onL2OpenMarket(int connectionType, int connID, int source)
	{
		if (AppState.isMarketDepthDebug())
			StringUtils.logDebug("CALLBACK :: onL2OpenMarket( " + connID + " " + source + " )");
	}

	public void onL2CloseMarket(int connectionType, int connID, int source)
	{
		if (AppState.isMarketDepthDebug())
			StringUtils.logDebug("CALLBACK :: onL2CloseMarket( " + connID + " " + source + " )");
	}

	public void onL2ReloadMarket(int connectionType, int connID)
	{
		if (AppState.isMarketDepthDebug())
			StringUtils.logDebug("CALLBACK :: onL2ReloadMarket( " + connID + " )");
	}

	public void onEntitlementMessage(int entitlementID, String message, boolean valid)
	{
		// Refusals are always logged as warnings; granted entitlements are logged only in session
		// debug.
		if (!valid)
			StringUtils.logWarning("eSignal entitlement " + entitlementID + " refused: " + message);
		else if (AppState.isSessionDebug())
			StringUtils.logDebug("eSignal entitlement " + entitlementID + ": " + message);
	}

	public void onConnectionStatusChange(int connTypeReturned, int connIDReturned, int oldStatus, int newStatus)
	{
		// the main loop reads the connection states itself on its next pass
		if (AppState.isConnectionDebug())
			StringUtils.logDebug("eSignal connection " + connIDReturned + " status " + oldStatus + " -> " + newStatus);
	}

	public void onStatus(int connTypeReturned, int cookie, String cookieMessage, String formTMessage, int formTStatus, int status)
	{
		if (AppState.isSessionDebug())
			StringUtils.logDebug("eSignal status " + status + ": " + cookieMessage + " " + formTMessage);
	}
}
