/*
 * Watches resizes of the table's ancestors and records the current window, window size and visible
 * size on the SparseTable. If any of these differ from the stored values, it schedules the table's
 * resize task with a delay of 10 through DelayedTask. Events for a table that is not in a window
 * are ignored.
 */
package veldaren.table.sparse;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.HierarchyBoundsAdapter;
import java.awt.event.HierarchyEvent;

import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import obtator.jutils.thread.DelayedTask;

class AncestorResizeListener extends HierarchyBoundsAdapter {
    AncestorResizeListener(final SparseTable table) {
        this.table = table;
    }

    @Override public void ancestorResized(final HierarchyEvent tableEvent) {
        boolean changed = false;
        final Window window = SwingUtilities.getWindowAncestor(table);

        if (window == null) {
            return;
        }
        // A new window counts as a change even when its size equals the stored one.
        if (window != table.getLastWindow()) {
            table.setLastWindow(window);
            changed = true;
        }
        final Dimension currSize = window.getSize();

        if ((currSize != null) && (!currSize.equals(table.getLastWindowSize()))) {
            changed = true;
            table.setLastWindowSize(currSize);
        }

        final JViewport viewPort =
                (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, table);

        if (viewPort != null) {
            final Dimension viewSize = viewPort.getSize();

            if ((viewSize != null) && (!viewSize.equals(table.getLastViewportSize()))) {
                changed = true;
                table.setLastViewportSize(viewSize);
            }
        } else if (!table.isLayoutPending()) {
            // Without a viewport the table's own size stands in for the visible area.
            final Dimension viewSize = table.getSize();

            if ((viewSize != null) && (!viewSize.equals(table.getLastViewportSize()))) {
                changed = true;
                table.setLastViewportSize(viewSize);
            }
        }
        // Only one scheduling call is made per event, however many of the checks found a change.
        if (changed) {
            final int delay = 10;
            DelayedTask.schedule(delay, table.getResizeTask());
        }
    }

    private final SparseTable table;
}
