package veldaren.plaf;

import java.awt.event.MouseEvent;

import javax.swing.plaf.basic.BasicTableHeaderUI;

/**
 * Mouse handling of a JtsLFTableHeaderUI header: the standard column resizing and dragging, and a
 * repaint of the header when the mouse leaves it, so rollover painting is cleared.
 */
class HeaderMouseListener extends BasicTableHeaderUI.MouseInputHandler {
    final JtsLFTableHeaderUI ui;

    HeaderMouseListener(JtsLFTableHeaderUI ui) {
        // The inner handler class needs its enclosing BasicTableHeaderUI instance, which this
        // qualified super call supplies.
        ui.super();
        this.ui = ui;
    }

    @Override
    public void mouseExited(MouseEvent e) {
        super.mouseExited(e);
        // Repaints after the standard handling so rollover painting is cleared.
        e.getComponent().repaint();
    }
}
