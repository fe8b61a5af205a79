package jclient;

/**
 * Returned by {@link AppContext#getUiManager()}.
 */
public class UiManager {
}
