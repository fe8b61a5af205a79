package jclient;

/**
 * Returned by {@link AppContext#getContractManager()}.
 */
public class ContractManager {
}
