package jclient;

/**
 * Returned by {@link Contract2#events()}.
 */
public class ContractEvents {
}
