/*
 * Follows the host's sizing component for a `ToolbarResizer` as the hierarchy changes. It moves
 * the resizer's component listener to the new component and forces a re-layout.
 */
package trader.common;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JComponent;

final class HierarchyTracker implements HierarchyListener {
    final ToolbarResizer owner;

    private JComponent watched;

    HierarchyTracker(ToolbarResizer owner, final JComponent add) {
        super();
        this.owner = owner;
        watched = add;
        watched.addComponentListener(owner);
    }

    /**
     * Ignores the event when the sizing component is unchanged or is the host itself. Otherwise it
     * triggers a resize pass with a null event, which the resizer does not read.
     */
    public void hierarchyChanged(HierarchyEvent e) {
        JComponent added = ToolbarResizer.hostOf(owner).getSizingComponent();
        if (added == watched || added == ToolbarResizer.hostOf(this.owner))
            return;
        // changed root - remove listener.
        watched.removeComponentListener(owner);
        added.addComponentListener(owner);
        watched = added;
        owner.componentResized(null);
    }
}
