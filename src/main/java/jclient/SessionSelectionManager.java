package jclient;

/**
 * Returned by {@link AppContext#getSelectionManager()}.
 */
public class SessionSelectionManager {
}
