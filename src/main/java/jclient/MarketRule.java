package jclient;

/**
 * Returned by {@link MarketState#getRule()}.
 */
public class MarketRule {

    /**
     * Null until set.
     */
    private String currency;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Starts as a default rule, so getPrecision is never null unless null is set.
     */
    private belvalio.PriceFormatRule precision = new belvalio.PriceFormatRule();

    /** How prices in the rule's currency are shown: their decimals. */
    public belvalio.PriceFormatRule getPrecision() {
        return precision;
    }

    public void setPrecision(belvalio.PriceFormatRule precision) {
        this.precision = precision;
    }
}
