package jclient.action.ui2menu;

import veldaren.FeatureMenu;

/**
 * The Actions menu, filled with the items of its actions; the feature selector finds them by
 * their action tags.
 */
public class ActionMenu extends FeatureMenu {
    public ActionMenu() {
        // Passes fixed text, not a language key looked up here.
        super("Actions");
    }
}
