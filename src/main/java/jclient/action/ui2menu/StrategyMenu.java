package jclient.action.ui2menu;

import veldaren.FeatureMenu;

/**
 * The Strategy menu, filled with the items of its actions; the feature selector finds them by
 * their action tags.
 */
public class StrategyMenu extends FeatureMenu {
    /**
     * Adds no items itself; its actions supply them by tag.
     */
    public StrategyMenu() {
        super("Strategy");
    }
}
