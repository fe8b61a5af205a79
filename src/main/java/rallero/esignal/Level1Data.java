/*
 * A snapshot of one symbol's level 1 quote: bid and ask with sizes and exchanges, last trade,
 * open, high, low, close, change, volume, open interest and tick directions. copyFrom overwrites
 * one snapshot with another and first derives the correction flag from a fall in volume. isSameAs
 * compares the quote fields so callers can tell whether anything differs. A new instance starts
 * empty with every tick direction unknown, and EMPTY is one shared instance whose prices are
 * Double.MAX_VALUE.
 */
package rallero.esignal;

import jutils.StringUtils;

public final class Level1Data implements Cloneable {

	/**
	 * EMPTY has empty set to false, so isSameAs and copyFrom treat it as real data. Its last,
	 * open, close, change, ask and bid are Double.MAX_VALUE, and its other fields keep their
	 * defaults. It is a single shared mutable instance, so setters called on it affect every
	 * holder.
	 */
	public static final Level1Data EMPTY = new Level1Data();
	static {
		EMPTY.setEmpty(false);

		EMPTY.setLast(Double.MAX_VALUE);
		EMPTY.setOpen(Double.MAX_VALUE);
		EMPTY.setClose(Double.MAX_VALUE);
		EMPTY.setChange(Double.MAX_VALUE);
		EMPTY.setAsk(Double.MAX_VALUE);
		EMPTY.setBid(Double.MAX_VALUE);
	}

	private long time;
	private double bid;
	private int bidSize;
	private double ask;
	private int askSize;
	private double change;
	private double low;
	private double high;
	private double open;
	private double close;
	private int volume;
	private long openInterest;
	private boolean upTick;
	/**
	 * Each up flag is paired with an unknown flag; all four unknown flags start true and all up
	 * flags start false.
	 */
	private boolean tickUnknown = true;
	private boolean upBidTick;
	private boolean bidTickUnknown = true;
	private boolean upAskTick;
	private boolean askTickUnknown = true;
	private boolean upTradeTick;
	private boolean tradeTickUnknown = true;
	private String listExchange;
	private String bidExchange;
	private String askExchange;
	private String tradeExchange;
	private String currency;
	private double last;
	private int lastSize;
	/**
	 * While true, isSameAs never reports a match, and copyFrom skips correction detection.
	 */
	private boolean empty = true;
	private boolean formT = false;
	/**
	 * Not copied by copyFrom and not compared by isSameAs; every copyFrom recomputes it, and
	 * setCorrection can force it.
	 */
	private boolean correction;

	@Override
	public String toString() {
		return "{" + getClass().getName() + 
				" ask=" + ask +
				" askExchange=" + askExchange +
				" askSize=" + askSize +
				" bid=" + bid +
				" bidExchange=" + bidExchange +
				" bidSize=" + bidSize +
				" change=" + change +
				" currency=" + currency +
				" high=" + high +
				" listExchange=" + listExchange +
				" low=" + low +
				" open=" + open +
				" close=" + close +
				" openInterest=" + openInterest +
				" time=" + time +
				" volume=" + volume +
				" empty=" + empty +
				" tickUnknown=" + tickUnknown +
				" upTick=" + upTick +
				" askTickUnknown=" + askTickUnknown +
				" upAskTick=" + upAskTick +
				" bidTickUnknown=" + bidTickUnknown +
				" upBidTick=" + upBidTick +
				" tradeTickUnknown=" + tradeTickUnknown +
				" upTradeTick=" + upTradeTick +
				" tradeExchange=" + tradeExchange +
				" last=" + last +
				" lastSize=" + lastSize + 
				" formT=" + formT +
				" correction=" + correction +
				"}";
	}

	/**
	 * Doubles are compared with ==, so a NaN in any of them makes the result false even against an
	 * exact copy. Strings use equals, with two nulls counting as equal, and correction is ignored.
	 * If this snapshot is empty, && stops before source is read, so a null source only throws when
	 * this one is not empty.
	 */
	public boolean isSameAs (Level1Data source) {
		
		// empty data is never the same as anything
		return !empty
				&& !source.empty
				&& time == source.time
				&& bid == source.bid
				&& bidSize == source.bidSize
				&& ask == source.ask
				&& askSize == source.askSize
				&& change == source.change
				&& low == source.low
				&& high == source.high
				&& open == source.open
				&& close == source.close
				&& volume == source.volume
				&& openInterest == source.openInterest
				&& upTick == source.upTick
				&& tickUnknown == source.tickUnknown
				&& upBidTick == source.upBidTick
				&& bidTickUnknown == source.bidTickUnknown
				&& upAskTick == source.upAskTick
				&& askTickUnknown == source.askTickUnknown
				&& upTradeTick == source.upTradeTick
				&& tradeTickUnknown == source.tradeTickUnknown
				&& (listExchange == null ? source.listExchange == null : listExchange.equals(source.listExchange))
				&& (bidExchange == null ? source.bidExchange == null : bidExchange.equals(source.bidExchange))
				&& (askExchange == null ? source.askExchange == null : askExchange.equals(source.askExchange))
				&& (tradeExchange == null ? source.tradeExchange == null : tradeExchange.equals(source.tradeExchange))
				&& (currency == null ? source.currency == null : currency.equals(source.currency))
				&& last == source.last
				&& formT == source.formT
				&& lastSize == source.lastSize;
	}

	/**
	 * correction must be worked out before volume and empty are overwritten, because it compares
	 * the old volume with the incoming one. With this.volume 500 and source.volume 480, both
	 * non-empty, it becomes true. With 480 then 500, or with either side empty, it becomes false.
	 */
	public void copyFrom(Level1Data source) {

		correction = (!empty && !source.empty && volume > source.volume);
		if (correction && EsignalQuoteReceiver.isTradeDebug()) {
			StringUtils.debug("Correction has been detected. prev.volume=" + volume + ", curr.volume=" + source.volume);
		}

		// Copied after the check, so an empty source makes this snapshot empty and disables
		// correction detection on the next copy.
		empty = source.empty;			

		time = source.time;
		bid = source.bid;
		ask = source.ask;
		bidSize = source.bidSize;
		askSize = source.askSize;
		change = source.change;
		low = source.low;
		high = source.high;
		open = source.open;
		close = source.close;
		volume = source.volume;
		openInterest = source.openInterest;
		last = source.last;
		upTick = source.upTick;
		tickUnknown = source.tickUnknown;
		upBidTick = source.upBidTick;
		bidTickUnknown = source.bidTickUnknown;
		upAskTick = source.upAskTick;
		askTickUnknown = source.askTickUnknown;
		upTradeTick = source.upTradeTick;
		tradeTickUnknown = source.tradeTickUnknown;

		listExchange = source.listExchange;
		bidExchange = source.bidExchange;
		askExchange = source.askExchange;
		tradeExchange = source.tradeExchange;
		currency = source.currency;
		lastSize = source.lastSize;

		formT = source.formT;
	}

	/**
	 * A shallow field copy made by Object.clone, so String fields are shared, which is fine
	 * because strings are immutable. The class implements Cloneable, so the catch branch is not
	 * reached and null is not returned.
	 */
	@Override 
	public synchronized Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	public long getTime() {
		return time;
	}

	public double getBid() {
		return bid;
	}

	public int getBidSize() {
		return bidSize;
	}

	public double getAsk() {
		return ask;
	}

	public int getAskSize() {
		return askSize;
	}

	public double getChange() {
		return change;
	}

	public double getLow() {
		return low;
	}

	public double getHigh() {
		return high;
	}

	public double getOpen() {
		return open;
	}

	public double getClose() {
		return close;
	}

    public int getVolume() {
        return volume;
    }

    public long getOpenInterest() {
        return openInterest;
    }

    public boolean isUpTick() {
        return upTick;
    }

    public boolean isTickUnknown() {
        return tickUnknown;
    }

    public boolean isUpBidTick() {
        return upBidTick;
    }

    public boolean isBidTickUnknown() {
        return bidTickUnknown;
    }

    public boolean isUpAskTick() {
        return upAskTick;
    }

    public boolean isAskTickUnknown() {
        return askTickUnknown;
    }

    public boolean isUpTradeTick() {
        return upTradeTick;
    }

    public boolean isTradeTickUnknown() {
        return tradeTickUnknown;
    }

	public String getCurrency() {
		return currency;
	}

	public String getAskExchange() {
		return askExchange;
	}

	public String getBidExchange() {
		return bidExchange;
	}

	public String getListExchange() {
		return listExchange;
	}

	public String getTradeExchange() {
		return tradeExchange;
	}

    public double getLast() {
        return last;
    }

    public int getLastSize() {
        return lastSize;
    }

	public boolean isFormT() {
		return formT;
	}

	public boolean isEmpty() {
		return empty;
	}

	/**
	 * Reflects whichever came later: the last copyFrom or the last setCorrection.
	 */
	public boolean isCorrection() {
		return correction;
	}

    /**
     * isSameAs compares time, so two snapshots that differ only in time are not the same.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public void setBid(double bid) {
        this.bid = bid;
    }

    public void setBidSize(int bidSize) {
        this.bidSize = bidSize;
    }

    public void setAsk(double ask) {
        this.ask = ask;
    }

    public void setAskSize(int askSize) {
        this.askSize = askSize;
    }

    public void setChange(double change) {
        this.change = change;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public void setClose(double close) {
        this.close = close;
    }

    /**
     * The value set here is the earlier volume that the next copyFrom compares against when it
     * detects a correction.
     */
    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setOpenInterest(long openInterest) {
        this.openInterest = openInterest;
    }

    public void setUpTick(boolean upTick) {
        this.upTick = upTick;
    }

    public void setTickUnknown(boolean tickUnknown) {
        this.tickUnknown = tickUnknown;
    }

    public void setUpBidTick(boolean upBidTick) {
        this.upBidTick = upBidTick;
    }

    public void setBidTickUnknown(boolean bidTickUnknown) {
        this.bidTickUnknown = bidTickUnknown;
    }

    public void setUpAskTick(boolean upAskTick) {
        this.upAskTick = upAskTick;
    }

    public void setAskTickUnknown(boolean askTickUnknown) {
        this.askTickUnknown = askTickUnknown;
    }

    public void setUpTradeTick(boolean upTradeTick) {
        this.upTradeTick = upTradeTick;
    }

    public void setTradeTickUnknown(boolean tradeTickUnknown) {
        this.tradeTickUnknown = tradeTickUnknown;
    }

    public void setListExchange(String listExchange) {
        this.listExchange = listExchange;
    }

    public void setTradeExchange(String tradeExchange) {
        this.tradeExchange = tradeExchange;
    }

    public void setBidExchange(String bidExchange) {
        this.bidExchange = bidExchange;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAskExchange(String askExchange) {
        this.askExchange = askExchange;
    }

    public void setLast(double last) {
        this.last = last;
    }

    public void setLastSize(int lastSize) {
        this.lastSize = lastSize;
    }

    public void setFormT(boolean formT) {
        this.formT = formT;
    }

    /**
     * Setting this to false lets the snapshot match in isSameAs and take part in correction
     * detection in copyFrom.
     */
    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public void setCorrection(boolean correction) {
        this.correction = correction;
    }

}
