package veldaren.wintab;

/**
 * The selection of a tab, handed to the tab's selection listeners.
 */
public interface TabSelection {
}
