package obtator.veldaren;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import obtator.trader.common.WindowHolder;

/**
 * Applies a changed on-top flag ("tws_ontop") of the window to the platform window.
 */
class OnTopChangeListener implements PropertyChangeListener {
    private final WindowHolder holder;

    OnTopChangeListener(WindowHolder holder) {
        this.holder = holder;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        // The held window must implement OnTopWindow, or this cast throws. The new flag is read
        // from the window, not from the event.
        OnTopWindow window = (OnTopWindow) holder.getWindow();
        obtator.jutils.WindowHelper.applyTopFlag(holder.getWindow(), window.onTop());
    }
}
