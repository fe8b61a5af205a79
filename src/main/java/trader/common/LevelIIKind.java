package trader.common;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

/** Passes the shown and hidden changes of a component to a callback. */
class LevelIIKind implements HierarchyListener {
    private final ActivityMonitorOrdersKind callback;

    LevelIIKind(ActivityMonitorOrdersKind callback) {
        this.callback = callback;
    }

    @Override
    public void hierarchyChanged(HierarchyEvent e) {
        // Only showing changes pass. Parent and displayability changes are ignored.
        if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {
            callback.onShowingChanged(e.getComponent());
        }
    }
}
