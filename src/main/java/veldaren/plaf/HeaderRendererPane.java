package veldaren.plaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;

/**
 * Renderer pane of a JtsLFTableHeaderUI header: header cells are stamped without their own double
 * buffering, like table cells (see RendererPane).
 */
class HeaderRendererPane extends CellRendererPane {
    final JtsLFTableHeaderUI ui;

    HeaderRendererPane(JtsLFTableHeaderUI ui) {
        this.ui = ui;
    }

    @Override
    public void paintComponent(Graphics g, Component c, Container p, int x, int y, int w, int h,
            boolean shouldValidate) {
        // Only a JComponent that had double buffering on is switched off and back on. A component
        // that had it off stays off.
        boolean wasBuffered = c instanceof JComponent && ((JComponent) c).isDoubleBuffered();
        if (wasBuffered) {
            ((JComponent) c).setDoubleBuffered(false);
        }
        // The finally block restores the flag even when painting throws.
        try {
            super.paintComponent(g, c, p, x, y, w, h, shouldValidate);
        } finally {
            if (wasBuffered) {
                ((JComponent) c).setDoubleBuffered(true);
            }
        }
    }
}
