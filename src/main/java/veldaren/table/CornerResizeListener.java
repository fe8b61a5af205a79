package veldaren.table;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Recomputes the corner sizes of a synced scroll pane when its viewport or vertical bar resizes.
 */
class CornerResizeListener extends ComponentAdapter {
    final SyncedScrollPane owner;

    CornerResizeListener(SyncedScrollPane owner) {
        this.owner = owner;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        SyncedScrollPane.onViewportResized(owner);
    }

    /**
     * Showing or hiding the vertical bar changes the width the corners need, just as a resize
     * does.
     */
    @Override
    public void componentShown(ComponentEvent e) {
        SyncedScrollPane.onViewportResized(owner);
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        SyncedScrollPane.onViewportResized(owner);
    }
}
