package feature.fx.cell;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * How a cell writes a price: the number of primary digits (the decimals before the pips) and of
 * secondary digits (the pips, drawn larger). Negative counts stand for the standard format.
 */
public final class PriceFormat {
	/** Decimals and pips of the standard format. */
	private static final int STANDARD_PRIMARY = 3;
	private static final int STANDARD_SECONDARY = 2;

	/**
	 * Both counts are unset: 3 decimals plus 2 pips, 5 decimals in all.
	 */
	public static final PriceFormat STANDARD = new PriceFormat(-1, -1);

	private final int primaryDigits;
	private final int secondaryDigits;

	public PriceFormat(int primaryDigits, int secondaryDigits) {
		this.primaryDigits = primaryDigits;
		this.secondaryDigits = secondaryDigits;
	}

	/** True when the counts are not set, so the standard format applies. */
	public boolean isStandard() {
		return primaryDigits < 0 && secondaryDigits < 0;
	}

	public int getPrimaryDigits() {
		// Each count falls back on its own: (4, -1) gives 4 primary and 2 secondary digits,
		// although isStandard is false.
		return primaryDigits < 0 ? STANDARD_PRIMARY : primaryDigits;
	}

	public int getSecondaryDigits() {
		return secondaryDigits < 0 ? STANDARD_SECONDARY : secondaryDigits;
	}

	/** All the decimals written: primary and secondary digits. */
	public int getDecimals() {
		return getPrimaryDigits() + getSecondaryDigits();
	}

	/** The price rounded half up to the decimals of this format. */
	public String format(double price) {
		if (Double.isNaN(price) || Double.isInfinite(price)) {
			// BigDecimal cannot hold NaN or infinity, so such prices give an empty text.
			return "";
		}
		// Double.toString gives the shortest decimal, so 1.234565 becomes "1.23457" at 5 decimals.
		// toPlainString avoids exponent form, so 1E-7 is written "0.00000".
		return new BigDecimal(Double.toString(price)).setScale(getDecimals(), RoundingMode.HALF_UP).toPlainString();
	}
}
