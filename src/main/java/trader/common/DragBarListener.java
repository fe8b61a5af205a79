package trader.common;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/**
 * Keeps a component on the window's drag layer placed at an offset from the drag bar, and shown
 * only while the drag bar is shown. Once relocated, the component keeps its place.
 */
class DragBarListener extends ComponentAdapter {
    private final JComponent dragme;
    private final Component dragbar;
    private final boolean relocated;
    private final int xpos;
    private final int ypos;
    private final Window window;

    DragBarListener(JComponent dragme, Component dragbar, boolean relocated, int xpos, int ypos, Window window) {
        this.dragme = dragme;
        this.dragbar = dragbar;
        this.relocated = relocated;
        this.xpos = xpos;
        this.ypos = ypos;
        this.window = window;
    }

    private void place() {
        // Skipped while the bar is not showing, so dragme keeps its last place and visibility.
        if (!dragbar.isShowing()) {
            return;
        }
        if (!relocated) {
            // The bar's location is in its parent's coordinates; converting it to the layered pane
            // places dragme beside it. The window must be a RootPaneContainer.
            Point p = SwingUtilities.convertPoint(dragbar.getParent(), dragbar.getLocation(),
                    ((RootPaneContainer) window).getLayeredPane());
            dragme.setLocation(p.x + xpos, p.y + ypos);
        }
        // Resized on every event, relocated or not, so it follows its preferred size.
        dragme.setSize(dragme.getPreferredSize());
        dragme.setVisible(true);
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        place();
    }

    @Override
    public void componentResized(ComponentEvent e) {
        place();
    }

    @Override
    public void componentShown(ComponentEvent e) {
        place();
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        // Hidden in place; the next show places it again.
        dragme.setVisible(false);
    }
}
