package jclient;

/**
 * Returned by {@link Order#getClOrdId()}.
 */
public class ClOrdId {
}
