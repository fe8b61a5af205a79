/*
 * Folds ticks into one bar that starts at a fixed time: update keeps a size-weighted average
 * price, the summed size, the high and the low, and takes open and close from the ticks with the
 * earliest and latest tick times, so ticks may arrive in any order.
 */
package rallero.esignal;

import java.util.Date;

/**
 * Bar info for History Data
 * bar info contains resulting price and overall volume
 */
class Bar2
{
	private long time;
	private double price;
	private long size;
	private double open;
	private double close;
	private double high = 0.0D;
	/**
	 * Starts at Long.MAX_VALUE so the first tick's price replaces it, just as high starts at 0 so
	 * a positive first price replaces that.
	 */
	private double low = Long.MAX_VALUE;

	private long firstTime = Long.MAX_VALUE;
	private long lastTime = 0;

	public long getTime() {
		return time;
	}

	public double getPrice() {
		return price;
	}

	public long getSize() {
		return size;
	}

	public double getOpen() {
		return open;
	}

	public double getClose() {
		return close;
	}

	public double getHigh() {
		return high;
	}

	public double getLow() {
		return low;
	}

	public Bar2(final long time) {
		this.time = time;
	}
	
	public void update(
			final long priceTime
			, final double nextPrice
			, final long nextSize
			) {
		final long newSize = this.size + nextSize;
		// Size-weighted mean: with 100 held at 10 and 50 more at 13, the price becomes (650 +
		// 1000) / 150 = 11.
		this.price = (nextPrice * nextSize + this.price * this.size ) / newSize;
		this.size = newSize;
		if (nextPrice < this.low) {
			this.low = nextPrice;
		}
		if (nextPrice > this.high) {
			this.high = nextPrice;
		}
		if (priceTime < this.firstTime) {
			this.firstTime = priceTime;
			this.open = nextPrice;
		}
		if (priceTime > this.lastTime) {
			this.lastTime = priceTime;
			this.close = nextPrice;
		}
	}
	
	@Override
	public String toString() {
		return "{Bar: time=" + new Date(this.time) + " price=" + price + " size=" + size
				+ " open=" + open + " high=" + high + " low=" + low 
				+ " close=" + close+ "}";
	}

}
