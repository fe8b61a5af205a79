package obtator.veldaren;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import obtator.trader.common.WindowHolder;

/**
 * Re-applies the on-top flag when the window is opened, restored or activated, since the
 * platform may drop it then.
 */
class WindowStateListener extends WindowAdapter {
    private final WindowHolder holder;

    WindowStateListener(WindowHolder holder) {
        this.holder = holder;
    }

    @Override
    public void windowOpened(WindowEvent e) {
        OnTopManager.refreshWindow(holder.getWindow());
    }

    @Override
    public void windowDeiconified(WindowEvent e) {
        OnTopManager.refreshWindow(holder.getWindow());
    }

    @Override
    public void windowActivated(WindowEvent e) {
        // Fires each time the window becomes active again, not only once, so the refresh repeats.
        OnTopManager.refreshWindow(holder.getWindow());
    }
}
