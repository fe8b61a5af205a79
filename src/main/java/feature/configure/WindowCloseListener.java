package feature.configure;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the configuration window from its frame drops the uncommitted changes.
 */
class WindowCloseListener extends WindowAdapter {
    private final ConfigurationPanel panel;

    WindowCloseListener(ConfigurationPanel panel) {
        this.panel = panel;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        // Closing from the frame goes through the same reset as the Cancel button.
        panel.resetConfiguration();
    }
}
