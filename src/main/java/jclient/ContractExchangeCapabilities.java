package jclient;

/**
 * Returned by {@link Contract2#getExchangeCapabilities()}.
 */
public class ContractExchangeCapabilities {
}
