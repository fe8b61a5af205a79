package jclient.action;

import java.util.LinkedHashSet;
import java.util.Set;

import feature.selector.ActionRegistry;

/**
 * Brings the menus of the menu bar up to date when a feature event changes their actions.
 */
public class MenuEventHandler {
    /**
     * Linked, so menus keep the order they were registered in; a menu registered twice is held
     * once.
     */
    private final Set<BaseMenu> menus = new LinkedHashSet<BaseMenu>();

    /** Adds the menu to those the handler keeps up to date. */
    public synchronized void register(BaseMenu menu) {
        menus.add(menu);
    }

    /** Refreshes the menu for the event. */
    public void handle(BaseMenu menu, ActionRegistry registry) {
        // The registry is not read; the menu is refreshed as a whole.
        menu.refreshMenu();
    }
}
