/*
 * Passes window activity on to registered LayoutContext recorders, and each hub starts a
 * RecorderMonitorThread to refresh idle ones. The recorders list is the shared state: additions,
 * removals and snapshots all lock it. addRecorder also stamps lastActivity and wakes the monitor,
 * which waits on the list while it is empty. notifyRecorders works on a copy, so record calls run
 * without holding the lock.
 */
package jutils.thread;

import java.awt.Window;
import java.awt.event.WindowListener;
import java.util.ArrayList;

import jutils.NamedThread;

public class WindowRecorderHub {
    private static final int TIMEOUT_MS = 5000;
    private final ArrayList recorders = new ArrayList();
    private final WindowListener windowListener = new RecorderWindowListener(this);
    private long lastActivity;
    private final NamedThread monitorThread = new RecorderMonitorThread(this, "Recorder Monitor");

    public WindowRecorderHub() {
        // Each hub starts its own monitor thread here, and that thread's loop never ends.
        this.monitorThread.start();
    }

    public void addRecorder(LayoutContext recorder) {
        synchronized (this.recorders) {
            this.recorders.add(recorder);
            this.lastActivity = System.currentTimeMillis();
            this.recorders.notify();
        }
    }

    // Moves this hub's listener in front of all listeners already on the window.
    public void resetWindowListeners(Window window) {
        int mode = OrderManager.mode;
        // Removing it first keeps the listener from appearing twice and keeps it out of the saved
        // array.
        window.removeWindowListener(this.windowListener);
        WindowListener[] listeners = window.getWindowListeners();

        int index = 0;
        while (true) {
            if (index < listeners.length) {
                window.removeWindowListener(listeners[index]);
                ++index;
                if (mode != 0) {
                    break;
                }
                continue;
            }

            window.addWindowListener(this.windowListener);
            break;
        }

        for (int restored = 0; restored < listeners.length; ++restored) {
            // The other listeners are re-added in their saved order, behind this hub's listener.
            window.addWindowListener(listeners[restored]);
            if (mode != 0) {
                break;
            }
        }

    }

    public void notifyRecorders(Window window) {
        long now = System.currentTimeMillis();

        LayoutContext[] snapshot;
        int index;
        synchronized (this.recorders) {
            snapshot = new LayoutContext[this.recorders.size()];
            snapshot = (LayoutContext[]) this.recorders.toArray(snapshot);
            index = 0;
        }

        while (true) {
            if (index < snapshot.length) {
                // With a null window, as passed by the monitor thread, recorders that recorded
                // within the last 5000 ms are skipped; a real window goes to every recorder.
                // Example: a recorder that last recorded 6000 ms ago gets record(null).
                if (now - snapshot[index].getLastRecordTime() <= 5000L && window == null) {
                    ++index;
                    if (OrderManager.mode == 0) {
                        continue;
                    }
                    break;
                }

                snapshot[index].record(window);
                ++index;
                if (OrderManager.mode != 0) {
                    break;
                }

                if (OrderManager.mode == 0) {
                    continue;
                }
            }

            return;
        }
    }

    public void removeRecorder(LayoutContext recorder) {
        synchronized (this.recorders) {
            this.recorders.remove(recorder);
        }
    }

    /**
     * Static accessors for RecorderMonitorThread, which synchronizes on the returned list itself.
     */
    static ArrayList getRecorders(WindowRecorderHub hub) {
        return hub.recorders;
    }

    static long getLastActivity(WindowRecorderHub hub) {
        return hub.lastActivity;
    }
}
