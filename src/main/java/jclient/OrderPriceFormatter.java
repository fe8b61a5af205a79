package jclient;

/**
 * Returned by {@link Order#getPriceFormatter()}.
 */
public class OrderPriceFormatter {

    /**
     * The price as text; the Double.MAX_VALUE "no price" marker gives "". Without grouping the
     * thousands separators are left out.
     */
    public String format(double price, boolean grouping) {
        if (price == Double.MAX_VALUE) {
            return "";
        }
        return grouping ? jutils.StringUtils.formatDouble(price)
                : new java.text.DecimalFormat("0.####", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US)).format(price);
    }
}
