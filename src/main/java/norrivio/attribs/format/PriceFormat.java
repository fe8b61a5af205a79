package norrivio.attribs.format;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

import jmarketrules.MarketRuleContext;

/**
 * A number format that writes values as prices of a market rule, with the decimals of its price
 * increment.
 */
public class PriceFormat extends NumberFormat {
	private final MarketRuleContext context;

	/**
	 * The context must not be null, because every format call goes through it.
	 */
	public PriceFormat(MarketRuleContext context) {
		this.context = context;
	}

	/** The value as a price of the market rule. */
	public String formatNumber(double value) {
		return context.formatPrice(value);
	}

	@Override
	public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
		return toAppendTo.append(formatNumber(number));
	}

	@Override
	public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
		// The long is widened to double, so it gets the same price decimals as a double value.
		return toAppendTo.append(formatNumber(number));
	}

	@Override
	public Number parse(String source, ParsePosition parsePosition) {
		// Parsing ignores the market rule: the text is read with the default locale's number
		// format.
		return NumberFormat.getNumberInstance().parse(source, parsePosition);
	}
}
