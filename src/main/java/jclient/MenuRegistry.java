package jclient;

/**
 * Returned by {@link AppContext#getMenuRegistry()}: the popup menus whose feature items follow
 * the session's features, each with the registry of its feature actions.
 */
public class MenuRegistry {
    /**
     * Weak keys: a menu nothing else holds drops out by itself; the helper is held strongly.
     */
    private final java.util.Map<Object, Object> menus = new java.util.WeakHashMap<Object, Object>();

    /** Registers the menu with the helper that updates its feature items; a menu is kept once. */
    public synchronized void register(Object menu, Object helper) {
        // Registering a menu again replaces its helper.
        menus.put(menu, helper);
    }

    public synchronized void unregister(Object menu) {
        menus.remove(menu);
    }

    /** The helper the menu was registered with, or null. */
    public synchronized Object getHelper(Object menu) {
        return menus.get(menu);
    }

    public synchronized boolean isRegistered(Object menu) {
        return menus.containsKey(menu);
    }

    /** The registry of the pages' toolbars: this registry. */
    public MenuRegistry getToolBars() {
        // Toolbars and menus share this one map.
        return this;
    }

    /** The registry of the pages' menus: this registry. */
    public MenuRegistry getMenus() {
        return this;
    }

    /** Registers a page's option menu. */
    public void registerOptionMenu(Object menu, Object helper) {
        // Option and view menus go into the same map as any other menu.
        register(menu, helper);
    }

    /** Registers a page's view menu. */
    public void registerViewMenu(Object menu, Object helper) {
        register(menu, helper);
    }
}
