package jclient;

/**
 * Returned by {@link AppContext#getAlertManager()}.
 */
public class SessionAlertManager extends ListenerSet {
}
