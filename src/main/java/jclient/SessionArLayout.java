package jclient;

/**
 * Returned by {@link AppContext#getArLayout()}.
 */
public class SessionArLayout {
}
