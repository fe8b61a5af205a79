package syvivio;

/**
 * What a historical-data request may ask of an exchange.
 */
public final class ExchangeTraits {

    private ExchangeTraits() {
    }

    /**
     * Whether requests for the exchange carry a bar count: a named exchange does, while SMART
     * stands for many exchanges and no exchange at all gives none.
     */
    public static boolean usesBarCount(String exchange) {
        // Null, empty and SMART in any letter case all give false, e.g. "smart".
        return exchange != null && exchange.length() > 0 && !"SMART".equalsIgnoreCase(exchange);
    }
}
