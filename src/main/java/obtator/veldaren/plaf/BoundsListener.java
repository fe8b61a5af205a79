package obtator.veldaren.plaf;

import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;

/**
 * A moved or resized ancestor can change which borders are neighbours, so the caches of
 * SmartLineBorder are dropped.
 */
class BoundsListener implements HierarchyBoundsListener {
    @Override
    public void ancestorMoved(HierarchyEvent e) {
        // Caches are dropped for the component this listener is on, not for the ancestor that
        // changed.
        SmartLineBorder.onHierarchyChange(e.getComponent());
    }

    @Override
    public void ancestorResized(HierarchyEvent e) {
        SmartLineBorder.onHierarchyChange(e.getComponent());
    }
}
