package jclient;

/**
 * Returned by {@link AppContext#getWorkspace()}.
 */
public class SessionWorkspace {
}
