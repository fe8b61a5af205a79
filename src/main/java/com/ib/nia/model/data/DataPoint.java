package com.ib.nia.model.data;

import com.ib.jolt.ref.price.ContractPrice.PreferPriceMethod;

import java.text.ParseException;

/**
 * A point of a volatility curve: the option price and the implied volatility at a strike, with
 * the time it was quoted and the price method it was taken with when known. Written as
 * "price;volatility", or "price;volatility;time;method".
 */
public class DataPoint {
	private final double price;
	private final double volatility;
	private final long time;
	private final PreferPriceMethod source;

	/**
	 * With time and source unknown, the point is written in the short two-field form.
	 */
	public DataPoint(double price, double volatility) {
		this(price, volatility, 0L, null);
	}

	public DataPoint(double price, double volatility, long time, PreferPriceMethod source) {
		this.price = price;
		this.volatility = volatility;
		this.time = time;
		this.source = source;
	}

	public double getPrice() {
		return price;
	}

	public double getVolatility() {
		return volatility;
	}

	/** When the point was quoted; 0 when not known. */
	public long getTime() {
		return time;
	}

	/** The price method the point was taken with; MARK when not known. */
	public PreferPriceMethod getSource() {
		// Only the getter defaults to MARK; the stored null keeps format at two fields.
		return source != null ? source : PreferPriceMethod.MARK;
	}

	public String format() {
		// The long form is used only when a source is known, e.g. "1.5;0.2;1000;MARK"; otherwise
		// it is "1.5;0.2".
		return source == null ? price + ";" + volatility : price + ";" + volatility + ";" + time + ";" + source.name();
	}

	public String serialize() {
		return format();
	}

	public static DataPoint parse(String s) throws ParseException {
		try {
			String[] f = s.trim().split(";");
			// Four or more fields give the long form and extra fields are ignored. Three fields
			// fall back to the short form.
			if (f.length >= 4) {
				return new DataPoint(Double.parseDouble(f[0]), Double.parseDouble(f[1]), Long.parseLong(f[2]),
						PreferPriceMethod.valueOf(f[3]));
			}
			return new DataPoint(Double.parseDouble(f[0]), Double.parseDouble(f[1]));
		} catch (RuntimeException e) {
			throw new ParseException("Not a data point: " + s, 0);
		}
	}

	@Override
	public String toString() {
		return format();
	}
}
