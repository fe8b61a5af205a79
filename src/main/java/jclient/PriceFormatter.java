package jclient;

import java.text.DecimalFormat;

import jutils.StringUtils;

/**
 * Turns a contract's prices into text; Double.MAX_VALUE, the "no price" marker, gives "".
 */
public class PriceFormatter {

    public String format(double price) {
        return price == Double.MAX_VALUE ? "" : StringUtils.formatDouble(price);
    }

    /** The price in the contract's own price format when it has one. */
    public String format(double price, Contract2 contract) {
        DecimalFormat df = contract == null || contract.getFormatSettings() == null ? null
                : contract.getFormatSettings().getPriceFormat();
        if (df == null || price == Double.MAX_VALUE) {
            return format(price);
        }
        // The contract's format is shared and DecimalFormat is not thread-safe, so access is
        // locked on the format itself.
        synchronized (df) {
            return df.format(price);
        }
    }

    /**
     * The price shown in the precision of the price increment: as many decimals as the increment
     * has, after the price and the increment are scaled by the magnifier. Without a valid
     * increment the plain number is shown.
     */
    public String format(double price, int conid, ContractInstrument instrument, jfix.SecurityType secType,
            double multiplier, double increment, int magnifier) {
        if (price == Double.MAX_VALUE) {
            return "";
        }
        // A magnifier of 1 or less leaves the price and increment unscaled.
        int scale = magnifier > 1 ? magnifier : 1;
        if (increment <= 0 || increment == Double.MAX_VALUE || Double.isNaN(increment)) {
            return format(price * scale);
        }
        // Decimals come from the scaled increment. For example, 0.05 gives 2, and 0.0005 with
        // magnifier 100 also gives 2. An increment of 10 has a scale of -1 after stripping, so it
        // is clamped to 0.
        int decimals = Math.max(0, java.math.BigDecimal.valueOf(increment * scale).stripTrailingZeros().scale());
        // E.g. price 1.234 with increment 0.05 gives "1.23". BigDecimal.valueOf uses the double's
        // shortest decimal form, so 2.675 rounds up to 2.68.
        return java.math.BigDecimal.valueOf(price * scale).setScale(decimals, java.math.RoundingMode.HALF_UP)
                .toPlainString();
    }

    /** The price with the given number of decimals, grouped when asked; "" for no price. */
    public static String format(double price, int precision, boolean grouped) {
        if (price == Double.MAX_VALUE) {
            return "";
        }
        // A negative precision is treated as 0.
        java.math.BigDecimal value = java.math.BigDecimal.valueOf(price).setScale(Math.max(0, precision),
                java.math.RoundingMode.HALF_UP);
        // Locale.US fixes "," for grouping and "." for decimals whatever the default locale is.
        // E.g. 1234.5 with precision 2 gives "1,234.50". The value is already scaled, so the
        // format does no further rounding.
        return grouped ? new DecimalFormat(precision > 0 ? "#,##0." + "0".repeat(precision) : "#,##0",
                java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US)).format(value) : value.toPlainString();
    }

    /** The same as format(price, contract). */
    public String formatPrice(double price, Contract2 contract) {
        return format(price, contract);
    }

    /**
     * The price in the text; Double.MAX_VALUE when there is none. A price that must be positive
     * and is not also gives Double.MAX_VALUE.
     */
    public double parsePrice(String text, Contract2 contract, boolean positiveOnly) {
        double price = StringUtils.parseNumber(text);
        // Zero counts as not positive, so it is refused as well when positiveOnly is set.
        return positiveOnly && price != Double.MAX_VALUE && price <= 0 ? Double.MAX_VALUE : price;
    }
}
