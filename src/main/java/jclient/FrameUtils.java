package jclient;

import java.awt.Component;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.SwingUtilities;

/** Frame helpers. */
public class FrameUtils {

    /** Runs the task on the event thread once the component is showing (at once if it already is). */
    public static void runWhenShown(final Component component, final Runnable task) {
        if (component.isShowing()) {
            // Deferred even when already showing, so the task never runs inside this call.
            SwingUtilities.invokeLater(task);
            return;
        }
        component.addHierarchyListener(new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent e) {
                // Hierarchy events also fire for other changes; only a switch to showing runs the
                // task.
                if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && component.isShowing()) {
                    // Removed first, so the task is queued just once even if the component is
                    // hidden and shown again.
                    component.removeHierarchyListener(this);
                    SwingUtilities.invokeLater(task);
                }
            }
        });
    }
}
