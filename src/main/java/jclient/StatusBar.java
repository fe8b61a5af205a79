package jclient;

/**
 * Returned by {@link MainFrame#getStatusBar()}.
 */
public class StatusBar {
}
