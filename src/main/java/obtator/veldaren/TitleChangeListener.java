package obtator.veldaren;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import obtator.trader.common.WindowHolder;

/**
 * A new title can reset the platform window, so the on-top flag is applied again.
 */
class TitleChangeListener implements PropertyChangeListener {
    private final WindowHolder holder;

    TitleChangeListener(WindowHolder holder) {
        this.holder = holder;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        // Runs for every event it is registered for; the event's values are not used.
        OnTopManager.refreshWindow(holder.getWindow());
    }
}
