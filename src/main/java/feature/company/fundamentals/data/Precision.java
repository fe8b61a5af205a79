/*
 * Formats numeric amount text at a fixed precision, with subclasses supplying format. The static
 * helpers parse the text, show negative amounts as their absolute value in parentheses, and return
 * the input unchanged when parsing fails. forCode looks up one of the three precisions in TYPES by
 * its code. The four public NEG_ONE constants share the code "-1" and are not in TYPES, so forCode
 * never returns them.
 */
package feature.company.fundamentals.data;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import jutils.StringUtils;

public abstract class Precision {
	
	/**
	 * These patterns add grouping commas and give exactly two or three fraction digits but no
	 * leading zero, so values under 1 come out like ".50"; the formatters below prepend "0".
	 */
	private static final NumberFormat wholeFormat = new DecimalFormat("###,###");
	private static final NumberFormat twoDecimalFormat = new DecimalFormat("###,###.00");
	private static final NumberFormat threeDecimalFormat = new DecimalFormat("###,###.000");
	private static final Precision ONE = new OnePrecision("1");
	private static final Precision TWO = new TwoPrecision("2");
	private static final Precision THREE = new ThreePrecision("3");
	public static final Precision NEG_ONE_A = new NegOneAPrecision("-1");
	public static final Precision NEG_ONE_B = new NegOneBPrecision("-1");
	public static final Precision NEG_ONE_C = new NegOneCPrecision("-1");
	public static final Precision NEG_ONE_D = new NegOneDPrecision("-1");
	/**
	 * Only these three are searched by forCode, and TYPES[0] is its fallback.
	 */
	public static final Precision[] TYPES = { ONE, TWO, THREE };

	private final String code;
	public static int checkFlag;

	public String getCode() {
		return code;
	}

	public Precision(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "Precision [" + code + "]";
	}

	/**
	 * Formats the given amount text.
	 */
	public abstract String format(String text);
	
	/**
	 * Format a regular amount with 3 decimals
	 */
	private static String formatThreeDecimalText(String text) {
		try {
			// Values above -0.0005 are formatted directly, because they round to zero; more
			// negative values go in parentheses, e.g. "-1234.5" gives "(1,234.500)".
			double val = Double.parseDouble(text);
			return ((val > -0.0005) ? formatThreeDecimals(val) :
				"(" + formatThreeDecimals(Math.abs(val)) + ")");
		} catch (Exception e) {
			// Unparsable text is logged and returned unchanged; null text makes Double.parseDouble
			// throw, so null is returned.
			StringUtils.logException(e);
		}
		return text;
	}
	
	/**
	 * Format a regular amount with 2 decimals
	 */
	private static String formatTwoDecimalText(String text) {
		try {
			double val = Double.parseDouble(text);
			// -0.005 is the two-decimal rounding threshold: "-0.004" gives "0.00" and "-12.5"
			// gives "(12.50)".
			return ((val > -0.005) ? formatTwoDecimals(val) :
				"(" + formatTwoDecimals(Math.abs(val)) + ")");
		} catch (Exception e) {
			StringUtils.logException(e);
		}
		return text;
	}
	
	/**
	 * Format an amount with no decimals
	 */
	private static String formatWholeText(String text) {
		try {
			double val = Double.parseDouble(text);
			// Math.round yields a long, so "-2.6" becomes "(3)" and "1234.4" becomes "1,234";
			// values too large for a long round to Long.MAX_VALUE and print as empty.
			String whole = (val > -0.5) ? formatLong(Math.round(val)) :
				"(" + formatLong(Math.round(Math.abs(val))) + ")";
			if (whole.startsWith(".")) {
				whole = "0" + whole;
			}
			return whole;
		} catch (Exception e) {
			StringUtils.logException(e);
		}
		return text;
	}
	
	// Long.MAX_VALUE and Integer.MAX_VALUE are shown as an empty string
	private static String formatLong(long val) {
		if (val == Long.MAX_VALUE) {
			return "";
		}
		if (val == Integer.MAX_VALUE) {
			return "";
		}
		return wholeFormat.format(val);
		
	}
	
	public static String formatTwoDecimals(double d) {
		// Double.MAX_VALUE prints as empty.
		if (d == Double.MAX_VALUE) {
			return "";
		}
		double d2 = d;
		// Magnitudes below 0.005 are forced to 0 before formatting; 0.5 formats as ".50" and is
		// returned as "0.50".
		if (Math.abs(d2) < 0.005) {
			d2 = 0;
		}
		String amt = twoDecimalFormat.format(d2);
		if (amt.startsWith(".")) {
			amt = "0" + amt;
		}
		return amt;
	}
	
	public static String formatThreeDecimals(double d) {
		if (d == Double.MAX_VALUE) {
			return "";
		}
		double d2 = d;
		if (Math.abs(d2) < 0.0005) {
			d2 = 0;
		}
		String amt = threeDecimalFormat.format(d2);
		if (amt.startsWith(".")) {
			amt = "0" + amt;
		}
		return amt;
	}

	/**
	 * Codes are compared with StringUtils.areEqual. An unknown code is reported as an error and
	 * falls back to ONE rather than null.
	 */
	public static Precision forCode(String s) {
		int i = 0;
		String error = "Can't map type [" + s + "]";
		while (i < TYPES.length) {
			if (StringUtils.areEqual(TYPES[i].code, s)) {
				return TYPES[i];
			}
			i++;
		}
		StringUtils.error(error);
		return TYPES[0];
	}

	// Package-level access to the text formatters
	static String twoDecimalText(String text) {
		return formatTwoDecimalText(text);
	}

	static String wholeText(String text) {
		return formatWholeText(text);
	}

	static String threeDecimalText(String text) {
		return formatThreeDecimalText(text);
	}
}
