package rallero.esignal;

/**
 * One tick of a tick history: its time, price and volume.
 */
class QuoteTick
{
	/**
	 * Immutable: all three fields are final and set only by the constructor.
	 */
	private final long time;
	private final double price;
	private final long volume;

	QuoteTick(long time, double price, long volume)
	{
		this.time = time;
		this.price = price;
		this.volume = volume;
	}

	long getTime()
	{
		return time;
	}

	double getPrice()
	{
		return price;
	}

	long getVolume()
	{
		return volume;
	}

	@Override
	public String toString()
	{
		return "{time=" + time + " price=" + price + " volume=" + volume + "}";
	}
}
