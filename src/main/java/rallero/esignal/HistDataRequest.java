/*
 * Requests historical bars for one symbol over a date range supplied by its RsiTracker, and feeds
 * the returned bars back into that tracker. canSend chooses the range and checks ExpiryCache, and
 * it sets startTime3 and endTime, so it must run before addToConnection, which sends the request
 * to the connector. handleReturnCode stores the same range in ExpiryCache so repeat sends are
 * suppressed for a time. onBarData2 moves the response status from OK to COMPLETED. reset removes
 * those cache entries when the request had gone out.
 */
package rallero.esignal;

import java.util.Date;

import jutils.StringUtils;

class HistDataRequest extends DataRequestOrder {

    /**
     * Per-symbol bar tracker: it supplies the range to request, receives returned bars and
     * currency info, and drives canSend and isRangeStale through hasData and getReportedTime.
     */
    private final RsiTracker history;

    @Override
    public boolean isEnabled() {
        return false;
    }

    public HistDataRequest(final int requestId, final String newSymbol) {
        super(requestId, DataOrderType.INTERVAL_TOS, newSymbol);
        history = new RsiTracker(newSymbol);
    }


    @Override
    public synchronized void handleReturnCode(final int errorCode) {
        if (EsignalQuoteReceiver.isTradeBarDebug()) {
            StringUtils.logError("CALLBACK :: onError( code:" + errorCode + " )" + this);
        }

        // On any non-zero code, both the symbol entry and the symbol+interval+range entry are held
        // for 86400000 ms (24 hours), so canSend refuses them for a day. The ERROR status also
        // makes canSend and isRangeStale return false.
        if (errorCode != 0) {
            ExpiryCache.getInstance().putKeyed(getSymbol(), getIntervalCode(), startTime3, endTime, 86400000L);
            ExpiryCache.getInstance().put(getSymbol(), 86400000L);
            setResponseStatus(OrderResponseStatus.ERROR);
            return;
        }

        // On success, the same two entries are held only 60000 ms (one minute), which briefly
        // suppresses an identical repeat request.
        ExpiryCache.getInstance().putKeyed(getSymbol(), getIntervalCode(), startTime3, endTime, 60000L);
        ExpiryCache.getInstance().put(getSymbol(), 60000L);
    }

    @Override
    public int desubscribeFrom(final Connection connection) {
        return 0;
    }

    @Override
    public int addToConnection(final Connection connection) {
        // Only an order with no response yet is sent; once the status is OK, COMPLETED or ERROR,
        // the call is skipped and 0 is returned.
        if (getResponseStatus() != OrderResponseStatus.UNKNOWN) {
            if (EsignalQuoteReceiver.isHistoryTradeDebug()) {
                StringUtils.logDebug("Skip sending request to DBC API. Order is already responded: " + this);
            }
            return 0;
        }

        final String callAsString;
        if (EsignalQuoteReceiver.isHistoryTradeDebug()) {
            callAsString = "dbcRequestHistDataEx( CONN.ID:" + connection.connectionId() + " SYMBOL:" + getSymbol()
                    + " START:" + (startTime3 / 1000L) + " " + new Date(startTime3) + " END:" + (endTime / 1000L) + " " + new Date(endTime)
                    + " INTERVAL:" + getIntervalCode() + " FLAGS:" + 2 + " ID:" + getRequestId() + " )";
            StringUtils.logDebug("<<< " + callAsString);
        } else {
            callAsString = null;
        }
        // DONE is set before the call, whatever its result, so reset later treats the request as
        // sent and clears its cache entries.
        setStatus(OrderStatus.DONE);
        // Millisecond times are cut to whole seconds and cast to int, e.g. 90500 ms becomes 90. A
        // negative result is an error code.
        final int result = EsignalConnector.instance().dbcRequestHistDataEx(connection.connectionId(), getSymbol(),
                (int) (startTime3 / 1000L),
                (int) (endTime / 1000L),
                (short) getIntervalCode(),
                2,
                "",
                getRequestId());
        // Failures are logged only in verbose mode; the raw code goes back to the caller either
        // way.
        if (result < 0) {
            if (EsignalQuoteReceiver.isVerbose()) {
                StringUtils.logError(Connection.describeCall(callAsString != null ? callAsString :
                        "dbcRequestHistDataEx( CONN.ID:" + connection.connectionId() + " SYMBOL:" + getSymbol() +
                                " START:" + (startTime3 / 1000L) + " " + new Date(startTime3) + " END:" + (endTime / 1000L) + " " + new Date(endTime) + " INTERVAL:" + getIntervalCode() + " FLAGS:" + 2 + " ID:" + getRequestId() + " )"));
                StringUtils.logError(Connection.describeCode(result));
            }
        }
        return result;
    }

    @Override
    public synchronized void setCurrency(final SymbolCurrency.CurrencyRequest message) {
        if (EsignalQuoteReceiver.isTradeTickDebug()) {
            StringUtils.logInfo("setCurrency " + message);
        }
        history.setCurrencyRequest(message);
    }

    @Override
    public void onBarData2(long[] times, double[] open, double[] high,
                           double[] low, double[] close, long[] volume, boolean isComplete) {
        // Every bar callback marks the order OK first, which stops addToConnection from sending it
        // again.
        setResponseStatus(OrderResponseStatus.OK);
        if (EsignalQuoteReceiver.isHistoryTradeDebug()) {
            StringUtils.logDebug("CALLBACK :: onBarData( size: " + times.length + " last: " + isComplete + " ) " + this);
        }
        if (EsignalQuoteReceiver.isTradeTickDebug()) {
            for (int i = 0; i < times.length; i++) {
                StringUtils.logInfo("   data (" + (times != null ? " time:" + new Date(times[i]) : "")
                        + (open != null ? " open:" + open[i] : "")
                        + (high != null ? " high:" + high[i] : "")
                        + (low != null ? " low:" + low[i] : "")
                        + (close != null ? " close:" + close[i] : "")
                        + (volume != null ? " volume:" + volume[i] : "") + " ) ");
            }
        }
        // The requested range is passed along with the bars so the tracker can place them.
        history.updateBars(startTime3, endTime, times, open, high, low, close, volume, isComplete);
        if (isComplete) {
            setResponseStatus(OrderResponseStatus.COMPLETED);
        }
    }

    /**
     * Returns true only when the order has not failed, the tracker holds no data, and neither the
     * symbol nor the keyed range is an unexpired ExpiryCache entry.
     */
    public boolean canSend() {
        if (getResponseStatus() == OrderResponseStatus.ERROR) {
            return false;
        }
        final boolean hasRequest = history.hasData();
        if (hasRequest) {
            return false;
        }

        // isValid being true means an unexpired entry exists, so the symbol is still on the ignore
        // list.
        boolean isIgnored = ExpiryCache.getInstance().isValid(getSymbol());
        if (!isIgnored) {
            final DateRange range = history.getDateRange();
            // These writes fix the range that addToConnection sends and that handleReturnCode and
            // reset key the cache on.
            startTime3 = range.getStart();
            endTime = range.getEnd();
            isIgnored = ExpiryCache.getInstance().isValid(getSymbol(), getIntervalCode(), startTime3, endTime);
            if (isIgnored) {
                if (EsignalQuoteReceiver.isTradeTickDebug()) {
                    StringUtils.logInfo("Request for " + getSymbol() + " with range " + range + " cannot be sent: it is in the ignore list");
                }
                return false;
            }
            return true;
        } else {
            if (EsignalQuoteReceiver.isTradeTickDebug()) {
                StringUtils.logInfo("Request for " + getSymbol() + " cannot be sent: it is in the ignore list");
            }
            return false;
        }
    }

    /**
     * True only when the order has not failed, the tracker's reported time is already in the past,
     * and the tracker holds data.
     */
    public boolean isRangeStale() {
        if (getResponseStatus() == OrderResponseStatus.ERROR) {
            return false;
        }
        final long timeOfReporting = history.getReportedTime();
        final boolean hasDateData = timeOfReporting >= System.currentTimeMillis();
        if (hasDateData) {
            return false;
        }
        return history.hasData();
    }

    public void resetHistory() {
        history.report(getSymbol());
    }

    @Override
    public void reset() {
        // Only a request that went out can have cache entries from handleReturnCode; removing them
        // lets canSend allow it again after a reconnect.
        if (getStatus() == OrderStatus.DONE) {
            if (EsignalQuoteReceiver.isTradeTickDebug()) {
                StringUtils.logInfo("Request for " + getSymbol() + " might fail because of reconnect. " + this);
            }
            ExpiryCache.getInstance().removeKeyed(getSymbol(), getIntervalCode(), startTime3, endTime);
            ExpiryCache.getInstance().remove(getSymbol());
        }
        super.reset();
    }


}
