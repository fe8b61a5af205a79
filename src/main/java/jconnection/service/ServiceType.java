package jconnection.service;

/**
 * The kinds of service a connection is made for.
 */
public enum ServiceType {
    /**
     * QuoteRequest.matches treats NONE as matching any type.
     */
    NONE,
    MARKET_DATA,
    HISTORICAL_DATA
}
