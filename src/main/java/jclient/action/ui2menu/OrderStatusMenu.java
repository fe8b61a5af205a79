package jclient.action.ui2menu;

import veldaren.FeatureMenu;

/**
 * The Order Status menu, filled with the items of its actions; the feature selector finds them by
 * their action tags.
 */
public class OrderStatusMenu extends FeatureMenu {
    /**
     * Adds no items itself; its actions supply them.
     */
    public OrderStatusMenu() {
        super("Order Status");
    }
}
