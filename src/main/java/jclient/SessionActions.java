package jclient;

/**
 * Returned by {@link AppContext#getActions()}.
 */
public class SessionActions {
}
