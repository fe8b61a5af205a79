package jclient;

/**
 * Returned by {@link Contract2#getContractInfo()}.
 */
public class ContractContractInfo {
}
