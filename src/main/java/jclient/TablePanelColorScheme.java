package jclient;

/**
 * Returned by {@link TablePanel#getColorScheme()}.
 */
public class TablePanelColorScheme {
}
