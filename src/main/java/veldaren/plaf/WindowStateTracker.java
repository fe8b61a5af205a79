package veldaren.plaf;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps track of which of the program's windows are minimized and which frames are maximized.
 */
public final class WindowStateTracker {
    private static final WindowStateTracker INSTANCE = new WindowStateTracker();

    /**
     * Weak keys, so windows no longer referenced elsewhere drop out of both sets.
     */
    private final Set<Window> iconified = Collections.newSetFromMap(new WeakHashMap<Window, Boolean>());
    private final Set<Frame> maximized = Collections.newSetFromMap(new WeakHashMap<Frame, Boolean>());

    private WindowStateTracker() {
    }

    public static WindowStateTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Fed by window events; the set is only as current as those events.
     */
    public synchronized void windowIconified(WindowEvent e) {
        iconified.add(e.getWindow());
    }

    public synchronized void windowDeiconified(WindowEvent e) {
        iconified.remove(e.getWindow());
    }

    /** Looks again at which shown frames are maximized. */
    public synchronized void update() {
        // Rebuilt from scratch each time, so frames no longer maximized or shown leave the set.
        maximized.clear();
        for (Frame frame : Frame.getFrames()) {
            // Both bits of MAXIMIZED_BOTH must be set; a frame maximized in one direction only
            // does not count.
            if (frame.isShowing() && (frame.getExtendedState() & Frame.MAXIMIZED_BOTH) == Frame.MAXIMIZED_BOTH) {
                maximized.add(frame);
            }
        }
    }

    public synchronized boolean isIconified(Window window) {
        return iconified.contains(window);
    }

    public synchronized boolean isMaximized(Frame frame) {
        return maximized.contains(frame);
    }
}
