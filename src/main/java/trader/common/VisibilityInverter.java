package trader.common;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Keeps the shown component visible exactly while the watched component is hidden. */
class VisibilityInverter extends ComponentAdapter {
    private final Component showme;
    private final Component hideme;

    VisibilityInverter(Component showme, Component hideme) {
        this.showme = showme;
        this.hideme = hideme;
        // Applied once here so the two start out opposite before any event arrives.
        update();
    }

    private void update() {
        // A null shown component makes this a no-op; the watched component must not be null.
        if (showme != null) {
            showme.setVisible(!hideme.isVisible());
        }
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
