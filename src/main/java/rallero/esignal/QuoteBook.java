/*
 * Collects historical quote data for one symbol and request id into lists of QuoteTick. In
 * snapshot mode it uses parallel ask and bid lists, and otherwise a trade list. setTimeRange must
 * run first because it creates the lists that the other methods read and append to. addLevels
 * appends batches of rows, and on the last batch requestSymbol passes this book to the
 * application's ErrorHandler through notifyData and then clears the lists. Lookups take a level
 * index and a bidAsk selector (1 ask, 2 bid, 3 trade) and return -1 or 0 when no value exists.
 */
package rallero.esignal;

import java.util.ArrayList;
import java.util.List;

public class QuoteBook implements HistoricalData {
    private static final String NO_DATA_TEXT = "No_data_available";

    /**
     * Passed to the ErrorHandler with every data and error notification.
     */
    private final int requestId;

    private final String symbol;

    private final String description;

    /**
     * Selects which lists are used: asks and bids when true, trades when false.
     */
    private final boolean snapshotMode;

    private final int minTick;

    private final int decimals;

    private final boolean inverted;

    /**
     * Null until setTimeRange creates it in snapshot mode; bids works the same way.
     */
    private List asks;

    private List bids;

    /**
     * Null until setTimeRange creates it outside snapshot mode.
     */
    private List trades;

    private long startTime;

    private long endTime;

    /**
     * Count of rows held in the active list, updated as rows are added; reset sets it to 0, but
     * clearLists leaves it unchanged.
     */
    private int size;

    public long getEndTime() {
        return this.endTime;
    }

    public boolean isActive() {
        return true;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public int getDecimals() {
        return this.decimals;
    }

    public int getMinTick() {
        return this.minTick;
    }

    public String getDescription() {
        return this.description;
    }

    public int getSize() {
        return this.size;
    }

    public boolean isInverted() {
        return this.inverted;
    }

    public int getMaxDepth() {
        return 0;
    }

    public double getVolume(int level, int bidAsk) {
        return 0.0D;
    }

    public double getLowPrice(int level, int bidAsk) {
        return 0.0D;
    }

    public double getOpenPrice(int level, int bidAsk) {
        return 0.0D;
    }

    public double getHighPrice(int level, int bidAsk) {
        return 0.0D;
    }

    public QuoteBook(int aRequestId, String symbol, boolean snapshotMode, boolean inverted) {
        this.symbol = symbol;
        this.requestId = aRequestId;
        this.snapshotMode = snapshotMode;
        this.description = ExchangeInfo.getInstance().getTimeZoneId(symbol);
        this.minTick = ExchangeInfo.getInstance().getOpenMinutes(symbol);
        this.decimals = ExchangeInfo.getInstance().getCloseMinutes(symbol);
        this.inverted = inverted;
    }

    public String describeLevel(int level) {
        boolean bypass = AppState.bypass;
        StringBuilder sb = new StringBuilder();
        if (!bypass) {
            // Outside snapshot mode only the trade at that level is shown. In snapshot mode the
            // ask and then the bid are appended, each only if its list is long enough. Example:
            // with 2 asks and 1 bid, level 1 gives just the Ask part.
            if (!this.snapshotMode) {
                if (this.trades.size() > level) {
                    sb.append(" Trade=");
                    sb.append(this.trades.get(level));
                }
                return sb.toString();
            }
            if (this.asks.size() > level) {
                sb.append(" Ask=");
                sb.append(this.asks.get(level));
            }
            if (this.bids.size() > level) {
                sb.append(" Bid=");
                sb.append(this.bids.get(level));
            }
        } else if ((this.snapshotMode ? 1 : 0) > level) {
            sb.append(" Bid=");
            sb.append(this.bids.get(level));
        }
        return sb.toString();
    }

    public double getPrice(int level, int bidAsk) {
        boolean bypass = AppState.bypass;
        if (!bypass) {
            // bidAsk 1 reads asks and 2 reads bids, but only in snapshot mode; 3 reads trades only
            // outside snapshot mode. Any other pairing, a level past the end of the list, or a
            // price that is not positive returns -1.
            if (this.snapshotMode &&
                    bidAsk == 1) {
                if (this.asks.size() > level &&
                        ((QuoteTick) this.asks.get(level))
                                .getPrice() > 0.0D) {
                    return ((QuoteTick) this.asks.get(level))
                            .getPrice();
                }
                return -1.0D;
            }
            if (this.snapshotMode &&
                    bidAsk == 2) {
                if (this.bids.size() > level &&
                        ((QuoteTick) this.bids.get(level))
                                .getPrice() > 0.0D) {
                    return ((QuoteTick) this.bids.get(level))
                            .getPrice();
                }
                return -1.0D;
            }
            if (this.snapshotMode || bidAsk != 3) {
                return -1.0D;
            }
            if (this.trades.size() > level &&
                    ((QuoteTick) this.trades.get(level))
                            .getPrice() > 0.0D) {
                return ((QuoteTick) this.trades.get(level))
                        .getPrice();
            }
        }
        return -1.0D;
    }

    public long getTimeAt(int level, int bidAsk) {
        boolean bypass = AppState.bypass;
        if (!bypass) {
            // Same selector rules as getPrice, but a missing entry gives 0, and a stored time is
            // returned even when its price is not positive.
            if (this.snapshotMode &&
                    bidAsk == 1 &&
                    this.asks.size() > level) {
                return ((QuoteTick) this.asks.get(level))
                        .getTime();
            }
            if (this.snapshotMode &&
                    bidAsk == 2 &&
                    this.bids.size() > level) {
                return ((QuoteTick) this.bids.get(level))
                        .getTime();
            }
            if (this.snapshotMode || bidAsk != 3) {
                return 0L;
            }
            if (this.trades.size() > level)
                return ((QuoteTick) this.trades.get(level))
                        .getTime();
        }
        return 0L;
    }

    public long getSizeAt(int level) {
        boolean bypass = AppState.bypass;
        if (!bypass) {
            // In snapshot mode the size comes from the bid list; ask volumes are not reachable
            // through this method.
            if (this.snapshotMode) {
                if (this.bids.size() > level)
                    return ((QuoteTick) this.bids.get(level)).getVolume();
                return 0L;
            }
            if (this.trades.size() > level)
                return ((QuoteTick) this.trades.get(level)).getVolume();
            return 0L;
        }
        if ((this.snapshotMode ? 1 : 0) > level)
            return ((QuoteTick) this.trades.get(level)).getVolume();
        return 0L;
    }

    public synchronized boolean requestData(int paropertiesProviderIndex, SymbolCurrency.CurrencyRequest request, boolean callViaRealFlush) {
        boolean bypass = AppState.bypass;
        // The collected data is offered through requestSymbol first, and then an error is
        // reported: NO_DATA_CANNOT_CONNECT when callViaRealFlush is true, otherwise NO_DATA.
        boolean ret = requestSymbol(request);
        ErrorHandler errorHandler = AppState.getInstance().getErrorHandler();
        if (bypass || errorHandler != null) {
            errorHandler.notifyError(
                    this.requestId,
                    callViaRealFlush ? EsignalErrorCode.NO_DATA_CANNOT_CONNECT : EsignalErrorCode.NO_DATA,
                    null);
        }
        return ret;
    }

    public void setTimeRange(long startTime, long endTime) {
        boolean bypass = AppState.bypass;
        this.startTime = startTime;
        this.endTime = endTime;
        // Each call replaces the lists for the active mode with new empty ones; the other mode's
        // lists are left as they were.
        if (!bypass && this.snapshotMode) {
            this.asks = new ArrayList();
            this.bids = new ArrayList();
            return;
        }
        this.trades = new ArrayList();
    }

    public void reset() {
        clearLists();
        // Unlike clearLists, this also zeroes the size count.
        this.size = 0;
    }

    public boolean addLevels(long time[], double open[], long aVolume[],
                             double ask[], long aAsksVolume[], double bid[], long aBidsVolume[],
                             boolean lastMessage, SymbolCurrency.CurrencyRequest request) {
        boolean bypass = AppState.bypass;
        boolean send = false;
        if (bypass) {
            return time.length > 0 ? this.snapshotMode : lastMessage;
        }
        // Every array is read at the same index as time, so each must be at least as long as time,
        // or an ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < time.length; i++) {
            if (!this.snapshotMode) {
                // Trade rows whose open price is not positive are skipped.
                if (open[i] > 0.0D) {
                    this.trades.add(new QuoteTick(time[i], open[i], aVolume[i]));

                    this.size = this.trades.size();
                }
                continue;
            }
            // A snapshot row is kept when either price is positive, and it is added to both lists,
            // so bids and asks stay the same length and share indexes.
            if (ask[i] > 0.0D || bid[i] > 0.0D) {
                // The ask arrays fill bids and the bid arrays fill asks. onTickData passes its bid
                // arrays into the ask parameters and its ask arrays into the bid parameters, so a
                // tick with bid 1.5 and ask 1.6 ends up as 1.5 in bids and 1.6 in asks.
                this.bids.add(new QuoteTick(time[i], ask[i], aAsksVolume[i]));

                this.asks.add(new QuoteTick(time[i], bid[i], aBidsVolume[i]));

                this.size = this.bids.size();
            }
        }
        // Only the last batch triggers publishing; earlier batches just accumulate and return
        // false.
        if (lastMessage)
            send = requestSymbol(request);
        return send;
    }

    public synchronized boolean requestSymbol(SymbolCurrency.CurrencyRequest request) {
        boolean bypass = AppState.bypass;
        boolean send = false;
        if (!bypass) {
            // A request still in the REQUESTED state is not published and returns false; any other
            // state publishes and returns true.
            if (request == SymbolCurrency.CurrencyRequest.REQUESTED) {
                return send;
            }
            send = true;
        }
        // Whether the request state is GBX is passed to listeners as a flag.
        notifyListeners(request == SymbolCurrency.CurrencyRequest.GBX);

        return send;
    }

    private void notifyListeners(boolean gbxRequest) {
        boolean bypass = AppState.bypass;
        ErrorHandler errorHandler = AppState.getInstance().getErrorHandler();
        if (!bypass && errorHandler == null)
            return;
        // The handler receives this book itself, so it has to read the data during this call,
        // before clearLists empties it; without a handler nothing is sent and the lists are kept.
        errorHandler.notifyData(this.requestId, this.symbol, this, gbxRequest);
        clearLists();
    }

    public synchronized void clearLists() {
        boolean bypass = AppState.bypass;
        if (bypass) {
            this.asks.clear();
            return;
        }
        // The null checks cover lists that setTimeRange has not created for the current mode.
        if (this.asks != null)
            this.asks.clear();
        if (this.bids != null)
            this.bids.clear();
        if (this.trades != null)
            this.trades.clear();
    }

    /** Same as requestSymbol. */
    public boolean setCurrency(SymbolCurrency.CurrencyRequest request) {
        return requestSymbol(request);
    }

    /** Same as addLevels. */
    public boolean onTickData(long[] time, double[] last, long[] lastSize, double[] bid, long[] bidSize,
                              double[] ask, long[] askSize, boolean done, SymbolCurrency.CurrencyRequest request) {
        return addLevels(time, last, lastSize, bid, bidSize, ask, askSize, done, request);
    }

    /** Same as requestData. */
    public boolean onReturnCode(int returnCode, SymbolCurrency.CurrencyRequest request, boolean errorCannotConnect) {
        // The return code is passed in as the first parameter of requestData.
        return requestData(returnCode, request, errorCannotConnect);
    }
}
