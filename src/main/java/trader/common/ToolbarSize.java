package trader.common;

/**
 * The size of the buttons of a toolbar.
 */
public enum ToolbarSize {
    SMALL, MEDIUM, LARGE
}
