package jutils;

import javax.swing.plaf.ComponentUI;

/**
 * Marks a menu item whose visibility follows the features the user has.
 */
public interface FeatureAwareItem {

    /** The item's look and feel delegate, which keeps its menu item state. */
    ComponentUI getUI();

    /** Whether the user has the feature of the item. */
    boolean isAvailable();
}
