package feature.fx.cell;

import jmarketrules.PriceIncrement;

/**
 * One side of a price shown in a cell: the price, its tick size and the format it is written in.
 */
public class PriceQuote {
	private final double price;
	private final PriceIncrement increment;
	private final PriceFormat format;

	public PriceQuote(double price, PriceIncrement increment, PriceFormat format) {
		this.price = price;
		this.increment = increment;
		// A null format becomes STANDARD, so getText, and withFormat(null) through this
		// constructor, never meet a null format.
		this.format = format != null ? format : PriceFormat.STANDARD;
	}

	public double getPrice() {
		return price;
	}

	public PriceIncrement getIncrement() {
		return increment;
	}

	public PriceFormat getFormat() {
		return format;
	}

	/** The same price and tick in another format. */
	public PriceQuote withFormat(PriceFormat newFormat) {
		return new PriceQuote(price, increment, newFormat);
	}

	public String getText() {
		return format.format(price);
	}
}
