package jclient;

/**
 * Returned by {@link AppContext#getContractCache()}.
 */
public class ContractCache {
}
