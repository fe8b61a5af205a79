package jclient;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

/**
 * The windows the session's actions opened; closed together when the session ends.
 */
public class SessionWindows {

    private final List<Window> windows = new ArrayList<Window>();

    public synchronized void add(Window window) {
        // A window added twice is kept once.
        if (!windows.contains(window)) {
            windows.add(window);
        }
    }

    public synchronized void remove(Window window) {
        windows.remove(window);
    }

    /** Disposes of every window and forgets them. */
    public void closeAll() {
        List<Window> copy;
        // Copied and cleared under the lock and disposed outside it, so code run by dispose can
        // call remove without waiting on this lock.
        synchronized (this) {
            copy = new ArrayList<Window>(windows);
            windows.clear();
        }
        for (Window window : copy) {
            window.dispose();
        }
    }
}
