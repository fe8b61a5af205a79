package jclient;

/**
 * Returned by {@link Contract2#getSecurity()}.
 */
public class Security {
}
