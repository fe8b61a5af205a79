package trader.common;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

/**
 * Follows the component that an attached toolbar sits on: each move, resize or hierarchy change
 * of it (or of its ancestors) schedules a new placement of the toolbar.
 */
class ToolbarListener extends ComponentAdapter implements HierarchyListener, HierarchyBoundsListener {
    private final AttachedToolBar owner;
    private final Component source;

    /**
     * One instance serves as component, hierarchy and hierarchy-bounds listener, so it covers the
     * component and all its ancestors.
     */
    ToolbarListener(AttachedToolBar owner, Component source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void hierarchyChanged(HierarchyEvent e) {
        // Every handler only schedules an update; the placement itself is left to the owner.
        owner.scheduleUpdate();
    }

    @Override
    public void ancestorMoved(HierarchyEvent e) {
        owner.scheduleUpdate();
    }

    @Override
    public void ancestorResized(HierarchyEvent e) {
        owner.scheduleUpdate();
    }

    @Override
    public void componentResized(ComponentEvent e) {
        owner.scheduleUpdate();
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        owner.scheduleUpdate();
    }

    @Override
    public void componentShown(ComponentEvent e) {
        owner.scheduleUpdate();
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        owner.scheduleUpdate();
    }
}
