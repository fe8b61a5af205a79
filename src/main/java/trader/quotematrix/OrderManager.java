package trader.quotematrix;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import feature.configure.plugins.custom.panel.WindowsRootPlugin;

/**
 * Listens to a quote matrix window: once it is closed, the configuration's list of windows is
 * rebuilt without it.
 */
class OrderManager extends WindowAdapter {

    @Override
    public void windowClosed(WindowEvent e) {
        // Runs after the window has closed rather than while it closes, so the rebuilt list leaves
        // it out.
        WindowsRootPlugin.refreshWindowsVisibility();
    }
}
