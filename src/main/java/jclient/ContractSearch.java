package jclient;

/**
 * Returned by {@link AppContext#getContractSearch()}.
 */
public class ContractSearch {
}
