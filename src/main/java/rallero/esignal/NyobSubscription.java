/*
 * Manages a NYOB market-depth subscription for one symbol. It registers and unregisters the symbol
 * with the eSignal connector and feeds each callback entry into a DepthBook2, which publishes the
 * collected changes. Entries are identified by their price. A static cachedInstance, shared by
 * every instance, remembers the last request handed out by getOrCreate and is dropped when that
 * symbol is removed from a connection. addToConnection clears the book before subscribing, and
 * removeFromConnection clears it after unsubscribing.
 */
package rallero.esignal;

import jutils.StringUtils;

class NyobSubscription extends DataOrder implements SymbolRequest {
    private static final String NYOB_SUFFIX = "NYOB";
    /**
     * Static, so one cached request is shared across all symbols and connections; getOrCreate
     * replaces it and removeFromConnection clears it.
     */
    private static SymbolRequest cachedInstance;
    private final DepthBook2 model;

    @Override
    protected synchronized void cleanData() {
        boolean b = AppState.bypass;
        boolean et = AppState.isMarketDepthDebug();
        if (!b) {
            if (et) {
                StringUtils.logDebug("cleanData " + getSymbol() + " empty=" + this.model.isEmpty());
            }
            // When the book is already empty there is nothing to clear or publish.
            et = this.model.isEmpty();
        }
        if (et) return;
        // Clears the book, marks everything changed, then publishes once so the empty state goes
        // out in a single update.
        this.model.clear();
        this.model.markAllChanged();
        this.model.publishUpdate(false);
    }

    public NyobSubscription(String symbol, Level1Type abortCallback) {
        super(DataOrderType.LEVEL2_NYOB, symbol);
        this.model = new DepthBook2(symbol, abortCallback, DepthBook2.noopPublisher, NYOB_SUFFIX);
        setSubscription(abortCallback);
    }

    /**
     * Example: symbol IBM gives the key IBM+NYOB, which is the key used to look up the request
     * with Connection.getRequest.
     */
    public static Object buildKey(String symbol) {
        return symbol + "+" + NYOB_SUFFIX;
    }

    public static SymbolRequest getOrCreate(String symbol, Connection conn) {
        boolean bypass = AppState.bypass;
        if (!bypass) {
            // The cached request is reused only when its status is DONE and its symbol matches; in
            // every other case a fresh lookup by key replaces it.
            if (cachedInstance != null) {
                if (cachedInstance.getStatus() == OrderStatus.DONE) {
                    if (!cachedInstance.getSymbol().equals(symbol)) {
                        // a different symbol was requested: replace the cached instance
                        cachedInstance = (SymbolRequest) conn.getRequest(buildKey(symbol));
                    }
                } else {
                    cachedInstance = (SymbolRequest) conn.getRequest(buildKey(symbol));
                }
            } else {
                cachedInstance = (SymbolRequest) conn.getRequest(buildKey(symbol));
            }
        }

        return cachedInstance;
    }

    @Override
    public String toString() {
        return "{" + getClass().getName() + " " + getSymbol() + "}";
    }

    /**
     * Applies one NYOB book entry. The status selects how the entry updates the book,
     * endMessage publishes the collected changes.
     */
    public void onData3(String mmid, double price, int size, long time, char side, char status, boolean closed, boolean shortSale, boolean endMessage) {
        boolean bypass = AppState.bypass;
        setResponseStatus(OrderResponseStatus.OK);
        // Example: price 10.5 gives the id 10.5NYOB, so entries are identified by price level
        // rather than by mmid.
        String uniqueId = price + NYOB_SUFFIX;
        if (AppState.isDepthDebug())
            StringUtils.logTrace("CALLBACK :: onData( mmid: " + mmid + " mmid: " + uniqueId + " price: " + price + " size: " + size +
                " time: " + time + " side: " + side + " closed: " + closed + " update: " + status + " end: " + endMessage + " ) " + this);


        DepthUpdater updater = DepthBook2.insertUpdater;
        // when bypassed the status character also picks the side
        char bookSide = status;
        if (!bypass) {
            // Status A or U updates the level, or deletes it when closed is true; C deletes, D
            // resets, and any other status keeps the insert updater.
            if (status == 'A' || status == 'U') { // add or update
                if (closed) {
                    updater = DepthBook2.deleteUpdater;
                } else {
                    updater = DepthBook2.updateUpdater;
                }
            } else if (status == 'D' || status == 'C') {
                if (status == 'C') {
                    updater = DepthBook2.deleteUpdater;
                } else {
                    updater = DepthBook2.resetUpdater;
                }
            }
            bookSide = side;
        }
        // Side A is applied to the bid side of the book; any other side character goes to the ask
        // side.
        if (bookSide == 'A') { // bid
            model.applyBid(uniqueId, mmid, time, price, size, updater);
            if (bypass) {
                this.model.applyAsk(uniqueId, mmid, time, price, size, updater);
            }
        } else {
            this.model.applyAsk(uniqueId, mmid, time, price, size, updater);
        }
        // Entries accumulate in the model until a message flagged as the end arrives, and then one
        // update is published.
        if (endMessage) {
            this.model.publishUpdate(false);
        }
    }

    @Override
    public int addToConnection(Connection conn) {
        boolean bypass = AppState.bypass;
        // Empties the book so entries from an earlier subscription cannot mix with the new feed.
        this.model.clear();
        int retCode;
        String msg = null;
        if (AppState.isMarketDepthDebug()) {
            msg = "dbcAddNYOBSymbol( " + "CONN.ID:" + conn.getId() + " SYMBOL:" + getSymbol() + " )";
            StringUtils.logDebug("<<< " + msg);
        }
        // Status is set to DONE before the connector call, so getOrCreate can reuse this request
        // even if the add fails.
        this.setStatus(OrderStatus.DONE);
        retCode = EsignalConnector.instance().dbcAddNYOBSymbol(conn.getId(), this.getSymbol());
        if (!bypass) {
            // A negative return code is only logged, and only in verbose mode; the request is
            // still marked active and the code is returned to the caller.
            if (retCode < 0) {
                if (msg == null) {
                    msg = "dbcAddNYOBSymbol( " + "CONN.ID:" + conn.getId() + " SYMBOL:" + getSymbol() + " )";
                }
                if (AppState.isVerbose()) {
                    StringUtils.logError(Connection.describeCall(msg));
                    StringUtils.logError(Connection.describeError(retCode));
                }
            }
            setActive(true);
        }
        return retCode;
    }

    @Override
    public int removeFromConnection(Connection conn) {
        boolean bypass = AppState.bypass;
        // Drops the shared cached request when it belongs to this symbol, so the next getOrCreate
        // looks the request up again.
        if ((bypass || cachedInstance != null) && cachedInstance.getSymbol().equals(getSymbol()))
            cachedInstance = null;
        String msg = null;
        if (AppState.isMarketDepthDebug()) {
            msg = "dbcDeleteNYOBSymbol( " + "CONN.ID:" + conn.getId() + " SYMBOL:" + getSymbol() + " )";
            StringUtils.logDebug("<<< " + msg);
        }
        int retCode = EsignalConnector.instance().dbcDeleteNYOBSymbol(conn.getId(), this.getSymbol());
        if (!bypass) {
            if (retCode < 0) {
                if (msg == null) {
                    msg = "dbcDeleteNYOBSymbol( " + "CONN.ID:" + conn.getId() + " SYMBOL:" + getSymbol() + " )";
                }
                if (AppState.isVerbose()) {
                    StringUtils.logError(Connection.describeCall(msg));
                    StringUtils.logError(Connection.describeError(retCode));
                }
            }
            // Marked inactive and emptied whatever the connector returned.
            setActive(false);
            this.model.clear();
        }
        return retCode;
    }

    /**
     * An empty message still counts as an OK response.
     */
    public void onEmptyMessage() {
        setResponseStatus(OrderResponseStatus.OK);
    }

}
