/*
 * Subscribes one symbol to depth data by adding it with a "=*" suffix. Each onData7 callback
 * becomes ask and bid updates on a DepthBook2 built with a no-op publisher, and the book is
 * published when the callback marks end of batch. A static lastRequest caches the most recently
 * looked-up SymbolRequest across all instances: fetchCached refreshes it from the connection, and
 * removeFromConnection drops it for its own symbol. addToConnection, removeFromConnection and
 * reset each clear the book.
 */
package rallero.esignal;

import jutils.ToStringUtil;
import jutils.StringUtils;

class Level1Subscription extends DataOrder implements QuoteListener {

    /**
     * Single-entry cache shared by every instance; it is read and written here without a lock.
     */
    private static SymbolRequest lastRequest;

    private final DepthBook2 quoteBuilder;

    public Level1Subscription(final String newSymbol) {
        super(DataOrderType.LEVEL1_NYSE, newSymbol);
        this.quoteBuilder = new DepthBook2(newSymbol, Level1Type.DEFAULT, DepthBook2.noopPublisher);
    }

    /**
     * Connection lookups are keyed by the bare symbol string.
     */
    public static Object keyFor(final String symbol) {
        return symbol;
    }

    public static SymbolRequest fetchCached(final String symbol, final Connection connection) {
        SymbolRequest request;

        request = lastRequest;
        // The cached request is reused only if it is DONE and for the same symbol. For example, a
        // cached DONE request for one symbol is not used when another symbol is asked for; that
        // case falls through to a connection lookup.
        if (request == null || request.getStatus() != OrderStatus.DONE || !request.getSymbol().equals(symbol)) {
            request = (SymbolRequest) connection.lookup(keyFor(symbol));
            // An absent or not-yet-DONE entry clears the cache and yields null rather than a
            // partial request.
            if (request == null || request.getStatus() != OrderStatus.DONE) {
                lastRequest = null;
                return null;
            }
            lastRequest = request;
        }
        return request;
    }

    @Override
    public String toString() {
        return "{" + getClass().getName() + " " + getSymbol() + "}";
    }

    public void onData7(final String srcSymbol, final String authorIdn, final String bidIdn, final String askIdn,
                        final String authorName, final int exchangeJulianTime, final double bid, final double ask, final int bidSize, final int askSize, final double bidPartSize, final double askPartSize,
                        final double lastPrice, final double previousClose,
                        final double lastPartSize, final int exchangeTimestamp,
                        final double growth, final double upperLimit,
                        final int lastTradeTimestamp, final int gmtTimestamp,
                        final long tradeTime, final long bidTime, final long askTime, final long julianTime,
                        final int pattern, final int condition, final int authorId, final char reason,
                        final char tradeCondition, final String asker, final String bidder,
                        final double lowerLimit, final double patternCritical1,
                        final double patternCritical2, final double patternCritical3,
                        final long timestamp, final long volume, final long flags, final int bitmask, final boolean eot) {
        setResponseStatus(OrderResponseStatus.OK);
        // Sizes are scaled by 100, e.g. a bidSize of 3 becomes 300.
        final int bidSizeLots = bidSize * 100;
        final int askSizeLots = askSize * 100;
        if (EsignalQuoteReceiver.isDepthDebug()) {
            StringUtils.logInfo("L1NYSE :: onData( SYMBOL:" + getSymbol()
                    + " bid:" + bid
                    + " ask:" + ask
                    + " bidsize:" + bidSizeLots
                    + " asksize:" + askSizeLots
                    + " bidexg:" + bidIdn
                    + " askexg:" + askIdn
                    + " flags:" + QuoteFlags.describe(flags)
                    + " bitmask:" + ToStringUtil.toBinary(bitmask)
                    + " end:" + eot
                    + " ) " + this);
        }
        // Bit value 1 of the bitmask gates the ask update and bit value 2 gates the bid. A zero
        // price selects resetUpdater; otherwise QuoteFlags.hasBit26(flags) chooses between
        // updateUpdater and deleteUpdater.
        if (QuoteFlags.containsAll(bitmask, 1)) {
            final DepthUpdater askUpdater = ask == 0
                    ? DepthBook2.resetUpdater
                    : (QuoteFlags.hasBit26(flags) ? DepthBook2.updateUpdater : DepthBook2.deleteUpdater);
            // The ask values are passed to applyAsk, and the bid values further down to applyBid.
            quoteBuilder.applyAsk(askIdn, askIdn, 0, ask, askSizeLots, askUpdater);
        }
        if (QuoteFlags.containsAll(bitmask, 2)) {
            final DepthUpdater bidUpdater = bid == 0
                    ? DepthBook2.resetUpdater
                    : (QuoteFlags.hasBit26(flags) ? DepthBook2.updateUpdater : DepthBook2.deleteUpdater);
            quoteBuilder.applyBid(bidIdn, bidIdn, 0, bid, bidSizeLots, bidUpdater);
        }
        // Publishing waits for the end-of-batch flag, so all updates in one batch go out as a
        // single update.
        if (eot) {
            quoteBuilder.publishUpdate(false);
        }
    }


    @Override
    public int addToConnection(final Connection connection) {
        // The book is emptied before subscribing so levels from an earlier subscription don't mix
        // with new data.
        quoteBuilder.clear();

        final String callAsString;
        if (EsignalQuoteReceiver.isMarketDepthDebug()) {
            callAsString = " dbcAddDMSymbol( CONN.ID:" + connection.connectionId() + " SYMBOL:" + getSymbol() + "=*" + " FLAG:" + 1 + " )";
            StringUtils.logDebug("<<< " + callAsString);
        } else {
            callAsString = null;
        }

        // DONE is set before the call regardless of its result.
        setStatus(OrderStatus.DONE);
        final int result = EsignalConnector.instance().dbcAddDMSymbol(connection.connectionId(), getSymbol() + "=*", 1);
        if (result < 0) {
            if (EsignalQuoteReceiver.isVerbose()) {
                StringUtils.logError(Connection.describeCall(callAsString != null ? callAsString : " dbcAddDMSymbol( CONN.ID:" + connection.connectionId() + " SYMBOL:" + getSymbol() + "=*" + " FLAG:" + 1 + " )"));
                StringUtils.logError(Connection.describeCode(result));
            }
        }
        return result;
    }

    @Override
    public int removeFromConnection(final Connection connection) {
        // Dropping a cached request for this symbol stops fetchCached from returning it after
        // unsubscribing.
        final SymbolRequest cachedOrder = lastRequest;
        if (cachedOrder != null && cachedOrder.getSymbol().equals(getSymbol())) {
            lastRequest = null;
        }
        final String callAsString;
        if (EsignalQuoteReceiver.isMarketDepthDebug()) {
            callAsString = "dbcDeleteDMSymbol( CONN.ID:" + connection.connectionId() + " SYMBOL:" + getSymbol() + "=*" + " )";
            StringUtils.logDebug("<<< " + callAsString);
        } else {
            callAsString = null;
        }
        // Only this "=*" deletion result is logged and returned; the plain-symbol deletion below
        // has its result ignored.
        final int finalResult = EsignalConnector.instance().dbcDeleteDMSymbol(connection.connectionId(), getSymbol() + "=*");

        // also remove the plain symbol subscription
        EsignalConnector.instance().dbcDeleteDMSymbol(connection.connectionId(), getSymbol());

        if (finalResult < 0) {
            if (EsignalQuoteReceiver.isVerbose()) {
                StringUtils.logError(Connection.describeCall(callAsString != null ? callAsString : "dbcDeleteDMSymbol( CONN.ID:" + connection.connectionId() + " SYMBOL:" + getSymbol() + "=*" + " )"));
                StringUtils.logError(Connection.describeCode(finalResult));
            }
        }
        // The book is cleared after both deletions so no stale levels remain once unsubscribed.
        quoteBuilder.clear();
        return finalResult;
    }

    @Override
    public synchronized void reset() {
        super.reset();
        quoteBuilder.clear();
    }
}
