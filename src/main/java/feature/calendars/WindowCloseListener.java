package feature.calendars;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Destroys the panel when its window is closed. */
class WindowCloseListener extends WindowAdapter {
    final CalendarPanel panel;

    WindowCloseListener(CalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void windowClosed(WindowEvent e) {
        // Runs on windowClosed, not windowClosing, so a close that is cancelled leaves the panel
        // alive.
        panel.destroy();
    }
}
