package rallero.esignal;

import java.util.Date;

/**
 * One daily bar kept by a symbol's bar series for its RSI report.
 */
class Bar3
{
	private final long time;
	private final double open;
	private final double close;
	private final double high;
	private final double low;
	private final int size;

	/**
	 * The argument order is open, close, high, low, with close before high. Being all doubles,
	 * swapped arguments still compile.
	 */
	Bar3(long time, double open, double close, double high, double low, int size)
	{
		this.time = time;
		this.open = open;
		this.close = close;
		this.high = high;
		this.low = low;
		this.size = size;
	}

	public long getTime()
	{
		return time;
	}

	public double getOpen()
	{
		return open;
	}

	public double getClose()
	{
		return close;
	}

	public double getHigh()
	{
		return high;
	}

	public double getLow()
	{
		return low;
	}

	public int getSize()
	{
		return size;
	}

	@Override
	public String toString()
	{
		// The time is read as ms since the epoch and shown in the default time zone. The output
		// order is O H L C V.
		return "{" + new Date(time) + " O=" + open + " H=" + high + " L=" + low + " C=" + close + " V=" + size + "}";
	}
}
