package jclient;

/**
 * Returned by {@link MainWindow#getWindowSettings()}.
 */
public class WindowSettings {
}
