package feature.selector.menu;

import feature.selector.FeatureKey;

/**
 * Tells a menu item whether the features allow it: all items of a locked menu are hidden, an item
 * of a restricted feature is hidden and one of a blocked feature is shown disabled.
 */
public interface FeatureAccess {

    /**
     * When true, every item is hidden whatever its own feature says.
     */
    boolean isLocked();

    boolean isRestricted(FeatureKey feature);

    boolean isBlocked(FeatureKey feature);
}
