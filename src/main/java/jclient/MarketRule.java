package jclient;

/**
 * Returned by {@link MarketState#getRule()}.
 */
public class MarketRule {

    private String currency;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
