package jconnection.service;

import jfix.SecurityType;

/**
 * The contract side of a data request as routing patterns match it: security type, exchanges,
 * currency and status. In a pattern "*" stands for any value.
 */
public class HistoryRequest {
    private final SecurityType secType;
    private final EndEventListener status;
    private final String exchange;
    private final String primaryExchange;
    private final String currency;

    public HistoryRequest(String exchange, SecurityType secType, String currency, EndEventListener status) {
        // This form leaves primaryExchange null.
        this(exchange, null, secType, currency, status);
    }

    public HistoryRequest(String exchange, String primaryExchange, SecurityType secType, String currency, EndEventListener status) {
        this.secType = secType;
        this.status = status;
        this.exchange = exchange;
        this.primaryExchange = primaryExchange;
        this.currency = currency;
    }

    public SecurityType getSecType() {
        return secType;
    }

    public EndEventListener getStatus() {
        return status;
    }

    public String getExchange() {
        return exchange;
    }

    public String getPrimaryExchange() {
        return primaryExchange;
    }

    /** The exchange the request is routed by: the primary one where SMART routing uses it. */
    public String getRoutingExchange() {
        // Uses the same SearchMode that ServiceConnection matches routes with, so routing and
        // matching agree on the key.
        return SearchMode.NOT_USED.getKey(this);
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public String toString() {
        // primaryExchange is left out, so requests that differ only there print alike. There is no
        // equals, so collections compare these by identity.
        return secType + "/" + exchange + "/" + currency + "/" + status;
    }
}
