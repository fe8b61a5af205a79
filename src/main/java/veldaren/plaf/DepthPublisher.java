package veldaren.plaf;

import java.awt.Dimension;

/**
 * A menu item UI that publishes the feature state of its item, so hidden items can take no room.
 */
public interface DepthPublisher {

    /** Size of an item that is hidden. */
    Dimension ZERO_SIZE = new Dimension(0, 0);

    MenuItemState getItemState();
}
