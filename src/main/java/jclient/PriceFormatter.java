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
}
