package veldaren.plaf;

import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;

/**
 * Shared by all SmartLineBorders, on the components they border: when an ancestor moves or is
 * resized, neighbour relations may have changed, so the component is registered again and the
 * border caches are dropped.
 */
class HierarchyBoundsTracker implements HierarchyBoundsListener {

    @Override
    public void ancestorMoved(HierarchyEvent e) {
        // A moved ancestor and a resized ancestor are handled the same way.
        SmartLineBorder.updateHierarchy(e.getComponent());
    }

    @Override
    public void ancestorResized(HierarchyEvent e) {
        SmartLineBorder.updateHierarchy(e.getComponent());
    }
}
