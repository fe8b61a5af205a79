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
        synchronized (df) {
            return df.format(price);
        }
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
        return positiveOnly && price != Double.MAX_VALUE && price <= 0 ? Double.MAX_VALUE : price;
    }
}
