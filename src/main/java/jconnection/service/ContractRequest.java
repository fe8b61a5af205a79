package jconnection.service;

import jfix.SecurityType;

/**
 * What the routing of a historical data request looks at: exchange, bar limit (-1 for none),
 * security type, currency and category.
 */
public class ContractRequest {
    private final String exchange;
    /**
     * Kept as given: -1 means no limit, and other negative values are not rejected.
     */
    private final int barLimit;
    private final SecurityType secType;
    private final String currency;
    private final RequestCategory category;

    /**
     * No argument is checked; null values are kept and passed on to routing unchanged.
     */
    public ContractRequest(String exchange, int barLimit, SecurityType secType, String currency, RequestCategory category) {
        this.exchange = exchange;
        this.barLimit = barLimit;
        this.secType = secType;
        this.currency = currency;
        this.category = category;
    }

    public String getExchange() {
        return exchange;
    }

    public int getBarLimit() {
        return barLimit;
    }

    public SecurityType getSecType() {
        return secType;
    }

    public String getCurrency() {
        return currency;
    }

    public RequestCategory getCategory() {
        return category;
    }
}
