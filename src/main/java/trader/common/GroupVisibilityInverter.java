package trader.common;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Keeps one component visible exactly while none of the watched components is visible. */
class GroupVisibilityInverter extends ComponentAdapter {
    private final Component[] watched;
    private final Component target;

    GroupVisibilityInverter(Component[] watched, Component target) {
        this.watched = watched;
        this.target = target;
        // Applied once at construction so the target is right before any event arrives.
        update();
    }

    private void update() {
        if (target == null) {
            return;
        }
        boolean anyVisible = false;
        for (Component comp : watched) {
            // Null entries count as hidden; with no watched components the target is shown.
            anyVisible |= comp != null && comp.isVisible();
        }
        target.setVisible(!anyVisible);
    }

    @Override
    public void componentShown(ComponentEvent e) {
        update();
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        update();
    }
}
