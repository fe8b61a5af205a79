package feature.group;

import belvalio.WindowGroup;

/**
 * An item that belongs to a window group.
 */
public interface GroupedItem {

    /**
     * The group the item belongs to.
     */
    WindowGroup getWindowGroup();
}
