package jclient;

/**
 * Returned by {@link Contract2#getDisplay()}.
 */
public class ContractDisplay {
}
