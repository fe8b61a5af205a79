package com.ib.nia.model.data;

/**
 * A price the model computed for a contract, with the time it was computed. Written as
 * "time;price"; a text with more fields is a mark price.
 */
public class PricingData {
	private final long time;
	private final double price;

	public PricingData(long time, double price) {
		this.time = time;
		this.price = price;
	}

	public long getTime() {
		return time;
	}

	public double getPrice() {
		return price;
	}

	public String format() {
		return time + ";" + price;
	}

	public static PricingData parse(String s) {
		String[] f = s.trim().split(";");
		// More than two fields means a mark price, so the result may be a MarkPrice.
		if (f.length > 2)
			return MarkPrice.parse(s);
		try {
			return new PricingData(Long.parseLong(f[0]), Double.parseDouble(f[1]));
		} catch (RuntimeException e) {
			// A missing price field or a bad number ends here as an IllegalArgumentException.
			throw new IllegalArgumentException("Not pricing data: " + s);
		}
	}

	@Override
	public String toString() {
		return format();
	}
}
