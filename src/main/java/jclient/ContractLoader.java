package jclient;

/**
 * Returned by {@link AppContext#getContractLoader()}.
 */
public class ContractLoader {
}
