package jutils.thread;

import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;

import org.junit.Test;

/** Window layouts recorded on window events, and idle recorders refreshed in the background. */
public class WindowRecorderHubTest {

    static class Recorder implements LayoutContext {
        final List<Window> recorded = new CopyOnWriteArrayList<>();
        volatile long last;

        Recorder(long last) {
            this.last = last;
        }

        public long getLastRecordTime() {
            return last;
        }

        public void record(Window window) {
            // A null window, meaning all windows, is logged as a new frame so the list stays
            // non-null.
            recorded.add(window == null ? new JFrame("all") : window);
            last = System.currentTimeMillis();
        }
    }

    @Test(timeout = 15000)
    public void idleRecordersAreRefreshedAndAWindowEventRecordsEveryone() throws Exception {
        WindowRecorderHub hub = new WindowRecorderHub();
        // A last record time of 0 makes this recorder idle from the start.
        Recorder idle = new Recorder(0);
        hub.addRecorder(idle);
        // the monitor refreshes the idle recorder at once, then rests
        while (idle.recorded.isEmpty()) {
            Thread.sleep(10);
        }
        Recorder fresh = new Recorder(System.currentTimeMillis());
        hub.addRecorder(fresh);
        // Set back to 0 so it counts as idle again for the next notify.
        idle.last = 0;
        // Notifying with no window records only idle recorders. The fresh one, recorded just now,
        // is skipped.
        hub.notifyRecorders(null);
        assertEquals(2, idle.recorded.size());
        assertTrue(fresh.recorded.isEmpty());

        // the hub hears a window's events before the window's own listeners
        JFrame frame = new JFrame();
        WindowListener own = new WindowAdapter() { };
        frame.addWindowListener(own);
        // The hub's listener goes first and the window's own listener keeps its place after it.
        hub.resetWindowListeners(frame);
        WindowListener[] listeners = frame.getWindowListeners();
        assertEquals(2, listeners.length);
        assertSame(own, listeners[1]);
        // A window event records that window with every recorder, fresh and idle alike.
        listeners[0].windowDeactivated(new WindowEvent(frame, WindowEvent.WINDOW_DEACTIVATED));
        assertSame(frame, fresh.recorded.get(0));
        assertSame(frame, idle.recorded.get(2));

        hub.removeRecorder(idle);
        hub.removeRecorder(fresh);
        frame.dispose();
    }
}
