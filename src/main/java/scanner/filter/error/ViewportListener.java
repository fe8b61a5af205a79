package scanner.filter.error;

import java.awt.Component;

import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Rechecks the visibility of the hosts under a viewport when it scrolls.
 */
class ViewportListener implements ChangeListener {

    final ViewportTracker owner;
    private final Component viewport;

    ViewportListener(ViewportTracker owner, Component viewport) {
        this.owner = owner;
        this.viewport = viewport;
    }

    public void stateChanged(ChangeEvent e) {
        // The stored component is cast to JViewport, so a listener built with any other component
        // throws on the first change.
        ErrorFilterManager.refreshViewportOf(owner.owner, (JViewport) viewport);
    }
}
