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
        // The plain form always uses US symbols, so the decimal mark is '.' whatever the locale,
        // and it keeps at most four decimals.
        return grouping ? jutils.StringUtils.formatDouble(price)
                : new java.text.DecimalFormat("0.####", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US)).format(price);
    }

    /**
     * The price as text in the increments of the order's market rule, else as format(price,
     * grouping) gives it; trailing zeros are dropped when the settings say so.
     */
    public String format(double price, Order order, CellStyle settings, boolean grouping) {
        if (price == Double.MAX_VALUE) {
            return "";
        }
        jmarketrules.MarketRuleContext rules = order == null ? null : order.getMarketRules();
        String text = rules != null ? rules.formatPrice(price, order) : format(price, grouping);
        // Only text that has a '.' is trimmed, so 1500 keeps its zeros, 1.2500 becomes 1.25 and
        // 2.000 becomes 2.
        if (settings != null && !settings.isTrailingZeros() && text.indexOf('.') >= 0) {
            text = text.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return text;
    }
}
