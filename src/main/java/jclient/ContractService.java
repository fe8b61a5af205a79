package jclient;

/**
 * Returned by {@link AppContext#getContractService()}.
 */
public class ContractService {
}
