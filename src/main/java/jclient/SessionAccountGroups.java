package jclient;

/**
 * Returned by {@link AppContext#getAccountGroups()}.
 */
public class SessionAccountGroups {
}
