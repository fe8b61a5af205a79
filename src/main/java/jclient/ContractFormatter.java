package jclient;

/**
 * Returned by {@link Contract2#getFormatter()}.
 */
public class ContractFormatter {
}
