package veldaren;

/**
 * A menu whose items are built each time it opens. Such a menu counts as selectable even while it
 * is empty, since its items appear only when it is shown.
 */
public interface DynamicMenu {

    /** Replaces the menu's items with the current ones; called before the menu opens. */
    void rebuildItems();
}
