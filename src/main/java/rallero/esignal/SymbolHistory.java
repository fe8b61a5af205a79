/*
 * Collects historical ticks for one symbol into fixed-length bars and hands the finished set to
 * the application's error handler. initBars (or setTimeRange) must run first: it fixes the time
 * range and creates either paired ask and bid bars or trade bars, never both. updateBars (or
 * onTickData) drops each tick into its bar, and after the last part applyRequest passes the whole
 * object to onHistoryData unless the currency is still being requested, then clears the bar
 * arrays. sendRequest instead reports a no-data error for the connection.
 */
package rallero.esignal;

import rallero.esignal.SymbolCurrency.CurrencyRequest;

/**
 * Holds info from HistoricalData response.
 */
public class SymbolHistory implements HistoryData
{
	private final String symbol;
	
	/**
	 * Chooses which bar arrays exist: true gives asks and bids, false gives trades.
	 */
	private final boolean hasAskBid;
	
	private Bar2[] trades;
	private Bar2[] asks;
	private Bar2[] bids;

	private long startTime;
	private long endTime;

	/**
	 * Bars per series; set by initBars and reset to 0 by releaseBars.
	 */
	private int barCount;
	
	private final int barInterval; //in sec
	
	private final int connectionId;
	
	private final String description;
	private final int priceDecimals;
	private final int volumeDecimals;
	
	private final boolean snapshot;

	public long getEndTime() {
		return endTime;
	}

	public boolean isActive() {
		return true;
	}

	public int getBarInterval() {
		return barInterval;
	}

	public long getStartTime() {
		return startTime;
	}

	public int getVolumeDecimals() {
		return volumeDecimals;
	}

	public int getPriceDecimals() {
		return priceDecimals;
	}

	/**
	 * Time zone id for the symbol.
	 */
	public String getDescription() {
		return description;
	}

	public int getBarCount() {
		return barCount;
	}

	public boolean isSnapshot() {
		return snapshot;
	}

	public SymbolHistory(final int connId, final String sym, final int interval
			, final boolean hasAskBidData, final boolean isSnapshot) {
		this.barInterval = interval;
		this.symbol = sym;
		this.connectionId = connId;
		this.hasAskBid = hasAskBidData;
		this.description = ExchangeInfo.getInstance().getTimeZoneId(sym);
		this.priceDecimals = ExchangeInfo.getInstance().getOpenMinutes(sym);
		this.volumeDecimals = ExchangeInfo.getInstance().getCloseMinutes(sym);
		this.snapshot = isSnapshot;
	}
	
	/**
	 * Appends only the series that exist; barIndex must be below barCount.
	 */
	public String describeBar(final int barIndex) {
		final StringBuilder sb = new StringBuilder();
		if (this.trades != null) {
			sb.append(" Trade=").append(this.trades[barIndex]);
		}
		if (this.asks != null) {
			sb.append(" Ask=").append(this.asks[barIndex]);
		}
		if (this.bids != null) {
			sb.append(" Bid=").append(this.bids[barIndex]);
		}
		return sb.toString();
	}
	
    // type: 1 = ask, 2 = bid, 3 = trade
    public double getPrice(int pos, int type)
    {
        // A bar with no ticks, a missing series, or a type other than 1 to 3 reports 0 rather than
        // a price.
        if (type==1 && this.asks!=null && asks[pos].getPrice() > 0) return this.asks[pos].getPrice();
        if (type==2 && this.bids!=null && bids[pos].getPrice() > 0) return this.bids[pos].getPrice();
        if (type==3 && this.trades!=null && trades[pos].getPrice() > 0) return this.trades[pos].getPrice();
        return 0;
    }
    
    public long getVolume(int pos, int type)
    {
        // Returns 0 for an unknown type or for a series that was never created or has been
        // cleared.
        if (type==1 && this.asks!=null) return asks[pos].getSize();
        if (type==2 && this.bids!=null) return bids[pos].getSize();
        if (type==3 && this.trades!=null) return trades[pos].getSize();
        return 0L;
    }
    
    public double getClose(int pos, int type)
    {
        if (type==1 && this.asks!=null) return asks[pos].getClose();
        if (type==2 && this.bids!=null) return bids[pos].getClose();
        if (type==3 && this.trades!=null) return trades[pos].getClose();
        return 0;
    }
    
    public double getHigh(int pos, int type)
    {
        if (type==1 && this.asks!=null) return asks[pos].getHigh();
        if (type==2 && this.bids!=null) return bids[pos].getHigh();
        if (type==3 && this.trades!=null) return trades[pos].getHigh();
        return 0;
    }
    
    public double getLow(int pos, int type)
    {
        if (type==1 && this.asks!=null) return asks[pos].getLow();
        if (type==2 && this.bids!=null) return bids[pos].getLow();
        if (type==3 && this.trades!=null) return trades[pos].getLow();
        return 0;
    }
    
    public double getOpen(int pos, int type)
    {
        if (type==1 && this.asks!=null) return asks[pos].getOpen();
        if (type==2 && this.bids!=null) return bids[pos].getOpen();
        if (type==3 && this.trades!=null) return trades[pos].getOpen();
        return 0;
    }
    
    /**
     * In ask/bid mode the ask bar supplies the time; bid bars were given the same start times by
     * initBars.
     */
    public long getTime(final int barIndex) {
        if( trades!=null )
            return trades[barIndex].getTime();
        else
            return asks[barIndex].getTime();
    }
    
    /**
     * Applies the request and reports to the error handler that no data is available.
     */
    public synchronized boolean sendRequest(int pos, int count, CurrencyRequest status, boolean errorCannotConnect) {
        // The request outcome is computed first, then the no-data error is sent even when
        // applyRequest has already delivered bars; the handler gets a null message.
        final boolean r = applyRequest(status);
        final ErrorHandler ehl = AppState.getInstance().getErrorHandler();
        if (ehl != null) {
			EsignalErrorCode reason = errorCannotConnect ? EsignalErrorCode.NO_DATA_CANNOT_CONNECT: EsignalErrorCode.NO_DATA;
			ehl.onError(connectionId, reason, null);
        }
        return r;
    }

    /**
     * returns index of the bar in which we put received data
     */
    private int barIndex(final long time) {
    	// Integer division truncates toward zero: with a 60 s interval and startTime 0, a tick at
    	// 125,000 ms gives 125 s and bar 2, while one at -30,000 ms gives bar 0.
    	final long secondsFromStart = (time - startTime)/ SymbolHistory.msPerSecond;
    	return ((int) secondsFromStart) / barInterval;
    }
    
    private static final String noDataMessage = "No_data_available";
    
    private static final int msPerSecond = 1000;
    
	public void releaseBars() {
		// Unlike clearArrays, this also sets barCount to 0, so later updateBars calls find no bar
		// in range.
		this.trades = null;
		this.asks = null;
		this.bids = null;
		this.barCount = 0;
	}

	/**
	 * Pre-creates bar info.
	 */
	public void initBars(long startTime, long endTime) {
		this.startTime = startTime;
		this.endTime = endTime;
		// The end time is included: startTime 0, endTime 3,600,000 and a 60 s interval put the end
		// in bar 60, so 61 bars are made.
		this.barCount = barIndex(this.endTime) + 1;
		if (this.hasAskBid) {
			asks = new Bar2[this.barCount];
			bids = new Bar2[this.barCount];
		} else {
			trades = new Bar2[this.barCount];
		}
		// Widened to long before multiplying so long intervals cannot overflow int.
		long barLengthInMilliSeconds = (long) barInterval * SymbolHistory.msPerSecond; 
		long barStartTime = startTime;
		for(int i=0; i<this.barCount; i++) {
			if (this.hasAskBid) {
				// Each bar starts exactly one interval after the previous one, counting from
				// startTime.
				asks[i] = new Bar2(barStartTime);
				bids[i] = new Bar2(barStartTime);
			} else {
				trades[i] = new Bar2(barStartTime);
			}
			barStartTime = barStartTime + barLengthInMilliSeconds;
		}
	}
	
	/**
	 * Merges received ticks into the existing bars.
	 * @return result of applyRequest() for the last part, false otherwise.
	 */
	public boolean updateBars(final long[] timeArray
			, final double[] priceArray, final long[] volumeArray
			, final double[] bidPriceArray, final long[] bidVolumeArray
			, final double[] askPriceArray, final long[] askVolumeArray
			, final boolean lastPart
			, final CurrencyRequest status
			) {
		boolean noData = false;
		// Arrays are read by tick position, so each array used must be at least as long as
		// timeArray; in ask/bid mode priceArray and volumeArray are not read, otherwise the bid
		// and ask arrays are not read.
		for(int i=0; i<timeArray.length; i++) {
			final int barIndex = barIndex(timeArray[i]);
			// Ticks past the last bar are dropped; ticks giving a negative index (more than one
			// interval before startTime) are dropped too.
			if (barIndex >= 0 && barIndex < this.barCount) {
				if (this.hasAskBid) {
					bids[barIndex].update(timeArray[i], bidPriceArray[i], bidVolumeArray[i]);
					asks[barIndex].update(timeArray[i], askPriceArray[i], askVolumeArray[i]);
				} else {
					trades[barIndex].update(timeArray[i], priceArray[i], volumeArray[i]);
				}
			}
		}
		// Only the last part triggers delivery, so earlier parts just accumulate into the bars.
		if (lastPart) {
			noData = applyRequest(status);
		}
		return noData;
	}

	public synchronized boolean applyRequest(CurrencyRequest status) {
		// While the currency is still REQUESTED, bars are kept and false is returned, so delivery
		// waits for a later applyRequest or setCurrency call.
		if (status == CurrencyRequest.REQUESTED) {
			return false;
		}
		// A GBX currency is passed to the handler as the converting flag.
		notifyUpdate(status == CurrencyRequest.GBX);
		return true;
	}

	private void notifyUpdate(boolean converting) {
		final ErrorHandler ehl = AppState.getInstance().getErrorHandler();
		if (ehl == null) {
			return;
		}
		// The handler must read the bars during this call, since the arrays are cleared right
		// after; without a handler nothing is delivered and the arrays stay.
		ehl.onHistoryData(connectionId, symbol, this, converting);
		clearArrays();
	}

	public synchronized void clearArrays() {
		this.asks = null;
		this.bids = null;
		this.trades = null;
	}


	/** Same as applyRequest. */
	public boolean setCurrency(CurrencyRequest status) {
		return applyRequest(status);
	}

	/** Same as updateBars. */
	public boolean onTickData(long[] time, double[] last, long[] lastSize, double[] bid, long[] bidSize,
			double[] ask, long[] askSize, boolean done, CurrencyRequest status) {
		return updateBars(time, last, lastSize, bid, bidSize, ask, askSize, done, status);
	}

	/** Same as sendRequest. */
	public boolean onReturnCode(int returnCode, int intervalUnit, CurrencyRequest status, boolean errorCannotConnect) {
		return sendRequest(returnCode, intervalUnit, status, errorCannotConnect);
	}

	/** Same as initBars. */
	public void setTimeRange(long startTime, long endTime) {
		initBars(startTime, endTime);
	}
}
