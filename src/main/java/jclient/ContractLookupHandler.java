package jclient;

/**
 * Has no methods, so implementing it adds no obligation.
 */
public interface ContractLookupHandler {
}
