package jclient;

/**
 * Returned by {@link Contract2#getContractKey()}.
 */
public class ContractContractKey {
}
