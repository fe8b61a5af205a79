package veldaren.plaf;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs on the event thread once the application is ready: brings every snapped window of the
 * group to the front, when all of them are shown.
 */
class ReadyRunnable implements Runnable {
    final ReadyListener listener;

    ReadyRunnable(ReadyListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Nothing is raised while any window of the group is still hidden.
        if (!listener.isAllVisible()) {
            return;
        }
        // The toFront loop runs over this copy, not over the listener's collection.
        List<Window> windows = new ArrayList<>();
        for (Iterator it = listener.getWindows().iterator(); it.hasNext();) {
            // Raw iterator: every element must be a Window, or this cast throws.
            windows.add((Window) it.next());
        }
        for (Window w : windows) {
            w.toFront();
        }
    }
}
