package jclient;

/**
 * Returned by {@link AppContext#getLayoutSettings()}.
 */
public class LayoutSettings {
}
