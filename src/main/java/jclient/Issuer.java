package jclient;

/**
 * Returned by {@link Contract2#getIssuer()}.
 */
public class Issuer {
}
