package jtoolbar;

/**
 * Decides whether a toolbar item is the one looked for, for instance when a saved item is matched
 * against the built-in items.
 */
interface ToolbarItemMatcher {

    /**
     * True when the item is the one looked for.
     */
    boolean matches(ToolbarItem item);
}
