/*
 * Turns prices and quantities into strings through shared static DecimalFormat instances, each
 * preset to exactly four fraction digits, or through the formats found in a contract's format
 * settings. Every public method passes to formatWithDigits. That method can override a format's
 * fraction digits for a single call by changing the shared format in place, then puts the saved
 * values back.
 */
package app.brabeto;

import java.text.DecimalFormat;

import jclient.Contract2;

public class NumberFormatter {

	private static final DecimalFormat priceFormat = new DecimalFormat();

	private static final DecimalFormat quantityFormat = new DecimalFormat();

	private static final DecimalFormat accountPriceFormat = new DecimalFormat();

	private static final DecimalFormat accountQuantityFormat = new DecimalFormat();

	static {
		priceFormat.setMaximumFractionDigits(4);
		priceFormat.setMinimumFractionDigits(4);
		quantityFormat.setMaximumFractionDigits(4);
		quantityFormat.setMinimumFractionDigits(4);
		accountPriceFormat.setMaximumFractionDigits(4);
		accountPriceFormat.setMinimumFractionDigits(4);
		accountQuantityFormat.setMaximumFractionDigits(4);
		accountQuantityFormat.setMinimumFractionDigits(4);
	}

	private NumberFormatter() {
	}

	/**
	 * With a fixed count, for example digits 2 on a four-digit format, 1.23456 comes out as 1.23,
	 * and the format goes back to 4 minimum and 4 maximum digits afterwards.
	 */
	private static String formatWithDigits(double d, DecimalFormat format,
			int digits) {
        boolean setDigits = hasFixedDigits(digits);
        int defMinDigit = Integer.MAX_VALUE;
        if (FxPosition.flag == 0) {
            if (setDigits) {
                defMinDigit = format.getMinimumFractionDigits();
            }
        }
        int defMaxDigit = Integer.MAX_VALUE;
        if (FxPosition.flag == 0) {
            if (setDigits) {
                defMaxDigit = format.getMaximumFractionDigits();
            }
        }
        boolean isNaN = false;
        if (FxPosition.flag == 0) {
            if (setDigits) {
                format.setMinimumFractionDigits(digits);
                format.setMaximumFractionDigits(digits);
            }
            isNaN = Double.isNaN(d);
        }
        // A NaN value gives an empty string rather than the format's NaN symbol.
        String str = isNaN ? "" : format.format(d);
        // Past the early return, digits were fixed, so defMinDigit and defMaxDigit hold the real
        // values saved above and not Integer.MAX_VALUE.
        if (FxPosition.flag == 0) {
            if (!setDigits) {
                return str;
            }
            // restore the format's own digits
            format.setMinimumFractionDigits(defMinDigit);
        }
        format.setMaximumFractionDigits(defMaxDigit);
		return str;
	}

	// Integer.MAX_VALUE or a negative count keeps the format's own digits
	private static boolean hasFixedDigits(int digits) {
        // For example 0 fixes zero fraction digits, so 2.5 prints as 2 under the format's default
        // half-even rounding, while -1 and Integer.MAX_VALUE both leave the format's digits alone.
        boolean hasFixedDigits = Integer.MAX_VALUE != digits;
        if (FxPosition.flag == 0) {
            if (hasFixedDigits) {
                hasFixedDigits = digits >= 0;
            }
        }
        return hasFixedDigits;
    }

	public static String formatPrice(double price, int numberOfDigits) {
		return formatWithDigits(price, priceFormat, numberOfDigits);
	}

	public static String formatQuantity(double quantity, int numberOfDigits) {
		return formatWithDigits(quantity, quantityFormat, numberOfDigits);
	}

	/**
	 * A null contract falls back to the shared account price format with four digits; otherwise
	 * the price format from the contract's format settings is used.
	 */
	public static String formatPrice(Contract2 contract, double price,
			int numberOfDigits) {
    	DecimalFormat df;
        if (FxPosition.flag == 0) {
            if (null == contract) {
                df = accountPriceFormat;
            } else {
                df = contract.getFormatSettings().getPriceFormat();
            }
        } else {
            df = contract.getFormatSettings().getPriceFormat();
    	}
		return formatWithDigits(price, df, numberOfDigits);
	}

	/**
	 * Same choice as formatPrice with a contract: a null contract uses the shared account quantity
	 * format, any other uses the contract's quantity format.
	 */
	public static String formatQuantity(Contract2 contract, double quantity,
			int numberOfDigits) {
    	DecimalFormat df;
        if (FxPosition.flag == 0) {
            if (null == contract) {
                df = accountQuantityFormat;
            } else {
                df = contract.getFormatSettings().getQuantityFormat();
            }
        } else {
            df = contract.getFormatSettings().getQuantityFormat();
        }
		return formatWithDigits(quantity, df, numberOfDigits);
	}

}
