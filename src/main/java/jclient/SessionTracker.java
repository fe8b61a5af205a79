package jclient;

/**
 * Returned by {@link AppContext#getTracker()}.
 */
public class SessionTracker {
}
