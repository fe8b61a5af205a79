package jconnection.service;

/**
 * The kind of historical data a request asks for, which picks the server that answers it.
 */
public enum RequestCategory {
    /**
     * ContractRequest carries one of these as its category.
     */
    SUB_DAY,
    DAILY
}
