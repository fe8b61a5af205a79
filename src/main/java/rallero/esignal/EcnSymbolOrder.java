/*
 * Base for single-ECN level 2 orders. Each order owns a DepthBook2 for its symbol and ECN name,
 * and subscribes and unsubscribes through the eSignal connector with the subclass's ECN flag.
 * Every depth callback is fed into the book, which is published once a batch ends. Subclasses
 * supply the name and flag and clear their own cached order, which removeFromConnection does
 * first.
 */
package rallero.esignal;

import jutils.StringUtils;

abstract class EcnSymbolOrder extends DataOrder implements SymbolRequest
{
	private final DepthBook2 handler;

	protected DepthBook2 getHandler()
	{
		return handler;
	}

	protected abstract int getEcnFlag();

	protected abstract String getEcnName();

	protected abstract void clearCurrent();

	// clean the data related to ECN subscription
	@Override
	protected synchronized void cleanData()
	{
		if (EsignalQuoteReceiver.isMarketDepthDebug())
			StringUtils.debug("cleanData " + getSymbol() + " empty=" + handler.isEmpty());
		// An empty book is left alone, so nothing is published for it.
		if (handler.isEmpty()) return;
		handler.clear();
		// Every entry is marked changed before publishing, so the cleared state is sent out with
		// the update.
		handler.markAllChanged();
		handler.publishUpdate(false);
	}

	protected EcnSymbolOrder(DataOrderType type, String symbol, Level1Type level1Type)
	{
		super(type, symbol);
		// getEcnName runs before the subclass constructor body, so it must not depend on the
		// subclass's instance fields; the subclasses here return static constants.
		handler = new DepthBook2(symbol, level1Type, DepthBook2.noopPublisher, getEcnName());
		setSubscription(level1Type);
	}

	@Override
	public String toString()
	{
		return "{" + getClass().getName() + " " + getSymbol() + "}";
	}

	@Override
	public int removeFromConnection(Connection conn)
	{
		// each call for completely replaces previous request
		clearCurrent();
		String str = null;
		if (EsignalQuoteReceiver.isMarketDepthDebug())
		{
			str = "DbcDeleteECNSymbol( CONN.ID:" + conn.getConnectionId() + " SYMBOL:" + getSymbol() + " FLAG:"
					+ getEcnFlag() + " )";
			StringUtils.debug("<<< " + str);
		}
		int rc = EsignalConnector.instance().dbcDeleteECNSymbol(conn.getConnectionId(), getSymbol(), getEcnFlag());
		// A negative return code is only logged, and only in verbose mode. The order is still
		// marked inactive, its book is cleared, and the code is returned to the caller.
		if (rc < 0)
		{
			if (str == null) str = "DbcDeleteECNSymbol( CONN.ID:" + conn.getConnectionId() + " SYMBOL:" + getSymbol()
					+ " FLAG:" + getEcnFlag() + " )";
			if (EsignalQuoteReceiver.isVerbose())
			{
				StringUtils.error(Connection.formatCallError(str));
				StringUtils.error(Connection.formatErrorCode(rc));
			}
		}
		// mark as inactive and clear the data
		setActive(false);
		handler.clear();
		return rc;
	}

	@Override
	public int addToConnection(Connection conn)
	{
		handler.clear();
		String str = null;
		if (EsignalQuoteReceiver.isMarketDepthDebug())
		{
			str = "DbcAddECNSymbol( CONN.ID:" + conn.getConnectionId() + " SYMBOL:" + getSymbol() + " FLAG:"
					+ getEcnFlag() + " )";
			StringUtils.debug("<<< " + str);
		}
		// Status becomes DONE before the connector call and the order is marked active after it,
		// whatever code the call returns.
		setStatus(OrderStatus.DONE);
		int rc = EsignalConnector.instance().dbcAddECNSymbol(conn.getConnectionId(), getSymbol(), getEcnFlag());
		if (rc < 0)
		{
			if (str == null) str = "DbcAddECNSymbol( CONN.ID:" + conn.getConnectionId() + " SYMBOL:" + getSymbol()
					+ " FLAG:" + getEcnFlag() + " )";
			if (EsignalQuoteReceiver.isVerbose())
			{
				StringUtils.error(Connection.formatCallError(str));
				StringUtils.error(Connection.formatErrorCode(rc));
			}
		}
		// subscription is now active
		setActive(true);
		return rc;
	}

	public void onData6(String mmid, double price, int size, long lTime, char side, char action,
			boolean isMarCat, boolean tmpPart, boolean ecnEnd)
	{
		setResponseStatus(OrderResponseStatus.OK);

		if (EsignalQuoteReceiver.isDepthDebug())
			StringUtils.trace("CALLBACK :: onData( mmid: " + mmid + " price: " + price + " size: " + size
					+ " time: " + lTime + " side: " + side + " closed: " + isMarCat + " update: " + action
					+ " end: " + ecnEnd + " ) " + this);

		// Any action other than D, C, A or U falls back to the insert updater.
		DepthUpdater updater = DepthBook2.insertUpdater;
		switch (action)
		{
		case 'D': // order deleted
			updater = DepthBook2.deleteUpdater;
			break;
		case 'C': // order canceled
			updater = DepthBook2.cancelUpdater;
			break;
		case 'A': // order added
		case 'U': // order modified
			updater = DepthBook2.updateUpdater;
			break;
		}

		// Only 'A' means the ask side; every other side character is applied to the bid side. The
		// mmid serves as both of the first two arguments.
		if (side == 'A') // ASK
		{
			handler.applyAsk(mmid, mmid, lTime, price, size, updater);
		} else // BID - otherwise
		{
			handler.applyBid(mmid, mmid, lTime, price, size, updater);
		}

		// Publish event only if there is more data
		if (ecnEnd)
		{
			// Updates are applied one by one, but listeners are told only when ecnEnd marks the
			// end of a batch.
			handler.publishUpdate(false);
		}
	}

	public void onEmptyMessage()
	{
		// Marks the response as received without changing the book.
		setResponseStatus(OrderResponseStatus.OK);
	}
}
