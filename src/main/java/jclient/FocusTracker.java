package jclient;

/**
 * Returned by {@link AppContext#getFocusTracker()}.
 */
public class FocusTracker {
}
