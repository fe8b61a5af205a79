package jclient;

/**
 * Returned by {@link Contract2#getConidExchangePair()}.
 */
public class ContractConidExchangePair {
}
