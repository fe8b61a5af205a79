package feature.market;

/**
 * Formats a value reported for a market, such as a scanner's status code.
 */
public final class MarketFormat {
    private MarketFormat() {
    }

    /**
     * The value with the market code before it ("code: value") when there is one, and the
     * currency after it when withCurrency is set and a currency is known.
     */
    public static String format(String marketCode, double value, String currency, boolean withCurrency) {
        StringBuilder sb = new StringBuilder();
        // A null or empty code adds no prefix.
        if (marketCode != null && marketCode.length() > 0) {
            sb.append(marketCode).append(": ");
        }
        // Whole values print without a decimal part, 5.0 as "5". Infinities are left out of the
        // cast, which would clamp them, and NaN fails the rint test and prints as "NaN".
        sb.append(value == Math.rint(value) && !Double.isInfinite(value) ? String.valueOf((long) value) : String.valueOf(value));
        if (withCurrency && currency != null && currency.length() > 0) {
            sb.append(' ').append(currency);
        }
        return sb.toString();
    }
}
