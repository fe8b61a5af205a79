package jclient;

/**
 * Returned by {@link AppContext#getContractLookup()}.
 */
public class ContractLookup {
}
