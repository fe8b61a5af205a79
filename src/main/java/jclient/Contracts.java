package jclient;

/**
 * Returned by {@link AppContext#getContracts()}.
 */
public class Contracts {
}
