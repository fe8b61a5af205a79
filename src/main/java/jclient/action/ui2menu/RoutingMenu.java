package jclient.action.ui2menu;

import veldaren.FeatureMenu;

/**
 * The Routing menu, filled with the items of its actions; the feature selector finds them by
 * their action tags.
 */
public class RoutingMenu extends FeatureMenu {
    /**
     * Adds no items itself; its actions supply them by tag.
     */
    public RoutingMenu() {
        super("Routing");
    }
}
