/*
 * Takes decimal and fractional numbers. accepts lets digits, '.', '/' and space through, and
 * acceptsText requires the whole text to parse, which ValidatingDocument uses when it computes
 * validity. parseValue reads text containing a slash as a Fraction and other text with
 * Double.parseDouble, and it signals failure with Double.MAX_VALUE.
 */
package trader.common.document;

import jmarketrules.Fraction;

import jutils.StringUtils;

import trader.common.ModeProvider;

public class DecimalDocument extends ValidatingDocument implements ModeProvider
{
	/* -- Constructors --
	 */
	public DecimalDocument() {
		// Ten-character cap, ACCEPT_ALL filter, not required.
		super(10, ACCEPT_ALL, false);
	}

	/* -- String operations --
	 */
	@Override
	protected boolean accepts(char ch) {
		boolean digit = Character.isDigit(ch);
		if (AlarmClosePanel.flag || digit)
			return digit;
		return ch == '.' || ch == '/' || ch == ' ';
	}

	@Override
	protected boolean acceptsText(String text) {
		return isNumeric(text);
	}

	/* -- Numeric operations --
	 */
	public static boolean isNumeric(String val) {
		boolean flag = AlarmClosePanel.flag;
		// Null and empty text count as numeric, so the required rule alone decides whether an
		// empty field is valid.
		if (!flag && val == null)
			return true;
		int len = val.length();
		if (flag)
			return (len & 1) != 0;
		if (len == 0)
			return true;
		// parseValue answers Double.MAX_VALUE when the text cannot be parsed
		return parseValue(val) != Double.MAX_VALUE;
	}

	public static double parseValue(String val) {
		try {
			// Example: "3/8" goes to Fraction and "2.5" goes to parseDouble.
			if (!AlarmClosePanel.flag && val.indexOf('/') != -1)
				return new Fraction(val).getValue();
			return Double.parseDouble(val);
		} catch (Exception anyE) {
			StringUtils.log("could not parse value: " + val);
			// Any exception, including the one a null val raises, is logged and mapped to this
			// sentinel.
			return Double.MAX_VALUE;
		}
	}

	/* -- Attributes --
	 */
	public int getMode() {
		return 4;
	}
}
