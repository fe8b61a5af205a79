package rallero.esignal;

/**
 * The previous day's bar of a symbol with the gain and loss sums its RSI is worked out from, as
 * the trade handler is sent it.
 */
class RsiReport
{
	private final double open;
	private final double close;
	private final double size;
	private final double high;
	private final double gainSum;
	private final double lossSum;
	/**
	 * Milliseconds since the epoch, as toString turns it into a java.util.Date.
	 */
	private final long time;
	private final Boolean gbx;

	RsiReport(double open, double close, double size, double high, double gainSum, double lossSum, long time, Boolean gbx)
	{
		this.open = open;
		this.close = close;
		this.size = size;
		this.high = high;
		this.gainSum = gainSum;
		this.lossSum = lossSum;
		this.time = time;
		this.gbx = gbx;
	}

	double getOpen()
	{
		return open;
	}

	double getClose()
	{
		return close;
	}

	/**
	 * size is a double here, unlike the long volume of a tick.
	 */
	double getSize()
	{
		return size;
	}

	double getHigh()
	{
		return high;
	}

	double getGainSum()
	{
		return gainSum;
	}

	double getLossSum()
	{
		return lossSum;
	}

	long getTime()
	{
		return time;
	}

	/** Whether the prices are in pence; null while the currency is not known. */
	Boolean getGbx()
	{
		return gbx;
	}

	@Override
	public String toString()
	{
		return "{RsiReport open=" + open + " close=" + close + " size=" + size + " high=" + high + " gain=" + gainSum
				+ " loss=" + lossSum + " time=" + new java.util.Date(time) + " gbx=" + gbx + "}";
	}
}
