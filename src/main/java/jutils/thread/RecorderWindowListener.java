package jutils.thread;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A window that is moved away from or closed has its layout recorded.
 */
class RecorderWindowListener extends WindowAdapter {
    private final WindowRecorderHub hub;

    RecorderWindowListener(WindowRecorderHub hub) {
        this.hub = hub;
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
        // Deactivation and closing both record, so a window left open still has its last layout.
        hub.notifyRecorders(e.getWindow());
    }

    @Override
    public void windowClosing(WindowEvent e) {
        hub.notifyRecorders(e.getWindow());
    }
}
