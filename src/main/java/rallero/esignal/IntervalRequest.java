package rallero.esignal;

import java.util.ArrayList;
import java.util.List;

import rallero.esignal.SymbolCurrency.CurrencyRequest;

/**
 * Collects the interval bars (minutes up to months) a history request receives within its time
 * range, and hands them to the error handler once the last part has come and the quote currency
 * is known.
 */
class IntervalRequest implements HistoryData
{
	private final int requestId;
	private final String symbol;
	private final int intervalUnit;
	private final int intervalSize;
	private final boolean compactFormat;

	private long startTime;
	/**
	 * Until setEndTime is called, no bar is cut off at the end.
	 */
	private long endTime = Long.MAX_VALUE;
	private long currentDay;
	private boolean paired;
	/** All parts have come; the bars wait only for the currency. */
	private boolean complete;

	private final List times = new ArrayList();
	private final List opens = new ArrayList();
	private final List highs = new ArrayList();
	private final List lows = new ArrayList();
	private final List closes = new ArrayList();
	private final List volumes = new ArrayList();

	IntervalRequest(int requestId, String symbol, int intervalUnit, int intervalSize, boolean compactFormat)
	{
		this.requestId = requestId;
		this.symbol = symbol;
		this.intervalUnit = intervalUnit;
		this.intervalSize = intervalSize;
		this.compactFormat = compactFormat;
	}

	void setStartTime(long startTime)
	{
		this.startTime = startTime;
	}

	void setEndTime(long endTime)
	{
		this.endTime = endTime;
	}

	/** The start of the day the request was sent on; a bar of that day is still growing. */
	void setCurrentDay(long currentDay)
	{
		this.currentDay = currentDay;
	}

	/** Whether another request shares these bars. */
	void setPaired(boolean paired)
	{
		this.paired = paired;
	}



	public long getStartTime()
	{
		return startTime;
	}

	public long getEndTime()
	{
		return endTime;
	}




	/**
	 * The getters lock like the writers, so a reader never sees the lists mid-append.
	 */
	public synchronized int getBarCount()
	{
		return times.size();
	}

	public synchronized long getTime(int bar)
	{
		return ((Long) times.get(bar)).longValue();
	}

	public synchronized double getOpen(int bar)
	{
		return ((Double) opens.get(bar)).doubleValue();
	}

	public synchronized double getHigh(int bar)
	{
		return ((Double) highs.get(bar)).doubleValue();
	}

	public synchronized double getLow(int bar)
	{
		return ((Double) lows.get(bar)).doubleValue();
	}

	public synchronized double getClose(int bar)
	{
		return ((Double) closes.get(bar)).doubleValue();
	}

	public synchronized long getVolume(int bar)
	{
		return ((Long) volumes.get(bar)).longValue();
	}

	/**
	 * Keeps the bars of one part that fall within the time range. Returns true once the last part
	 * has come and the bars were handed on.
	 */
	synchronized boolean onBarData(long[] time, double[] open, double[] high, double[] low, double[] close,
			long[] volume, boolean last, int unit, int size, CurrencyRequest currency)
	{
		for (int i = 0; i < time.length; i++)
		{
			// Both bounds are inclusive: a bar at exactly startTime or endTime is kept.
			if (time[i] < startTime || time[i] > endTime)
				continue;
			times.add(Long.valueOf(time[i]));
			opens.add(Double.valueOf(open[i]));
			highs.add(Double.valueOf(high[i]));
			lows.add(Double.valueOf(low[i]));
			closes.add(Double.valueOf(close[i]));
			// A null volume array gives 0 volume for every bar.
			volumes.add(Long.valueOf(volume == null ? 0 : volume[i]));
		}
		// Earlier parts only accumulate; delivery waits for the last one.
		if (!last)
			return false;
		// Set before delivery, so a currency arriving later can still deliver.
		complete = true;
		return deliver(currency);
	}

	/** The currency came; bars that were complete and waiting for it are handed on. */
	synchronized boolean setCurrency(CurrencyRequest currency)
	{
		// Before the last part has come this does nothing, whatever the currency.
		return complete && deliver(currency);
	}

	/**
	 * The request ended without a last part (an error or a timeout): the bars that came are
	 * handed on as they are; with none, false leaves the error to the request.
	 */
	synchronized boolean onReturnCode(int returnCode, int unit, CurrencyRequest currency, boolean timeout)
	{
		// With no bars nothing is delivered, and complete stays false.
		if (times.isEmpty())
			return false;
		complete = true;
		return deliver(currency);
	}

	/** Drops the bars. */
	synchronized void release()
	{
		times.clear();
		opens.clear();
		highs.clear();
		lows.clear();
		closes.clear();
		volumes.clear();
		// Reset so that a later currency cannot deliver the cleared bars.
		complete = false;
	}

	private boolean deliver(CurrencyRequest currency)
	{
		// Prices of a symbol whose currency is still asked for are held back.
		if (currency == CurrencyRequest.REQUESTED)
			return false;
		// A missing handler still counts as delivered, so the bars are not kept waiting.
		ErrorHandler handler = AppState.getInstance().getErrorHandler();
		if (handler != null)
			handler.onHistoryData(requestId, symbol, this, currency == CurrencyRequest.GBX);
		return true;
	}

	@Override
	public String toString()
	{
		return "{IntervalRequest id=" + requestId + " symbol=" + symbol + " unit=" + intervalUnit + " size=" + intervalSize
				+ " bars=" + times.size() + "}";
	}
}
