/*
 * Keeps track of whether a client frame is the focused active window and stores a copy of its last
 * bounds, so that moving an active frame schedules a debounced task. Resize events refresh the
 * stored bounds and schedule the task when the frame is active. Move and window-state events first
 * compare the current size with the stored bounds, and schedule only a pure move. Package-level
 * static helpers let other classes read the active flag and unregister the frame, which saves its
 * bounds and hands the frame to SpreadDescriptionKind.
 */
package veldaren.plaf;

import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.FocusManager;

import jclient.ClientFrame;
import jutils.thread.DelayedTask;

/**
 * Receives notifications for events related to a tracked frame.
 */
public class FrameStateTracker
    extends WindowAdapter
    implements ComponentListener {

    private final ClientFrame frame;
    private final Rectangle lastBounds = new Rectangle();

    private boolean frameActive = false;

    /**
     * Each tracker has its own debouncer, created with 50 and a task that holds this tracker, so
     * repeated schedule calls can be merged into one run.
     */
    private final DelayedTask debouncer =
        DelayedTask.create(50, new FrameTrackerTask(this));

    public FrameStateTracker(final ClientFrame frame) {
        this.frame = frame;

        // Seeds the active flag and bounds before any event arrives, so the first move compares
        // against the real size instead of an empty rectangle.
        updateActiveState();
        saveBounds();
    }

    private void saveBounds() {
        lastBounds.x = frame.getX();
        lastBounds.y = frame.getY();
        lastBounds.width = frame.getWidth();
        lastBounds.height = frame.getHeight();
    }

    private void unregisterFrame() {
        saveBounds();
        SpreadDescriptionKind.getInstance().updateFrame(frame);
    }

    @Override
    public void componentResized(final ComponentEvent e) {
        saveBounds();
        if (frameActive) {
            debouncer.schedule();
        }
    }

    public void componentMoved(final ComponentEvent e) {
        // The size deltas must be taken before saveBounds overwrites lastBounds. For example, a
        // stored width of 800 and a current width of 820 give dw = 20, so the method returns. A
        // pure move gives dw = dh = 0 and reaches the schedule call.
        final int dw = frame.getWidth() - lastBounds.width;
        final int dh = frame.getHeight() - lastBounds.height;
        saveBounds();
        if (dw != 0 || dh != 0) {
            return;
        }

        if (!frameActive) {
            return;
        }

        debouncer.schedule();
    }

    public void componentHidden(final ComponentEvent e) {
    }

    public void componentShown(final ComponentEvent e) {
    }

    @Override
    public void windowActivated(final WindowEvent e) {
        updateActiveState();
    }

    @Override
    public void windowDeactivated(final WindowEvent e) {
        updateActiveState();
    }

    private void updateActiveState() {
        // Compares by identity, so the flag is true only while this exact frame is the active
        // window.
        this.frameActive = FocusManager.getCurrentManager().getActiveWindow()
            == frame;
    }

    @Override
    public void windowStateChanged(final WindowEvent e) {
        // WindowEvent is a subclass of ComponentEvent, so a window state change goes through the
        // same size check as a move.
        componentMoved(e);
    }

    /** Takes the frame's active state and its bounds again, as asked. */
    public void update(final boolean activeState, final boolean bounds) {
        if (activeState) {
            updateActiveState();
        }
        if (bounds) {
            saveBounds();
        }
    }

    static boolean isFrameActive(final FrameStateTracker frameStateTracker) {
        return frameStateTracker.frameActive;
    }

    static void unregisterFrameOf(final FrameStateTracker dst) {
        dst.unregisterFrame();
    }
}
