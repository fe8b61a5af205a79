package jclient;

/**
 * Returned by {@link AppContext#getDestinations()}.
 */
public class SessionDestinations {
}
