package veldaren.plaf.blade;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Closes the overflow popups when the window owning the strip moves, is resized or is hidden,
 * since the popups are placed in screen coordinates.
 */
class ChartOrder extends ComponentAdapter {
    final TabStrip tabStrip;

    ChartOrder(TabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        // Popups sit at screen positions, so any change to the window's bounds closes them rather
        // than moving them.
        tabStrip.hideOverflow();
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        tabStrip.hideOverflow();
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        // Hiding the window closes the popups too, so none outlives it.
        tabStrip.hideOverflow();
    }
}
