package com.ib.nia.model.data;

import java.text.ParseException;

/**
 * A point of a volatility curve: the option price and the implied volatility at a strike. Written
 * as "price;volatility".
 */
public class DataPoint {
	private final double price;
	private final double volatility;

	public DataPoint(double price, double volatility) {
		this.price = price;
		this.volatility = volatility;
	}

	public double getPrice() {
		return price;
	}

	public double getVolatility() {
		return volatility;
	}

	public String format() {
		return price + ";" + volatility;
	}

	public String serialize() {
		return format();
	}

	public static DataPoint parse(String s) throws ParseException {
		try {
			String[] f = s.trim().split(";");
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
