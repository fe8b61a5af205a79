package jclient;

/**
 * Returned by {@link AppContext#getExecutions()}.
 */
public class SessionExecutions {
}
