package veldaren.plaf;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.RootPaneContainer;

/**
 * Shared by all title panes, on their windows: a resized or shown window may have been maximized
 * or restored, so its title pane refreshes its buttons.
 */
class ComponentResizeListener extends ComponentAdapter {

    private static void refresh(ComponentEvent e) {
        Component c = e.getComponent();
        // Only a root pane container can carry a title pane; other components are ignored.
        if (c instanceof RootPaneContainer) {
            BladeTitlePane pane = BladeTitlePane.findFor((RootPaneContainer) c);
            // Null when the window has no title pane; there is then nothing to refresh.
            if (pane != null) {
                pane.refreshWindowState();
            }
        }
    }

    @Override
    public void componentResized(ComponentEvent e) {
        refresh(e);
    }

    @Override
    public void componentShown(ComponentEvent e) {
        refresh(e);
    }
}
