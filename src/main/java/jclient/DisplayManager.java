package jclient;

/**
 * Returned by {@link AppContext#getDisplayManager()}.
 */
public class DisplayManager {
}
