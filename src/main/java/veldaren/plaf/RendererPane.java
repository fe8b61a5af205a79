package veldaren.plaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;

/**
 * The renderer pane of a JtsTableUI table. Cells are painted as by CellRendererPane, except that
 * renderers are not double buffered while stamped, which keeps translucent selection colours of
 * the table from being painted twice.
 */
class RendererPane extends CellRendererPane {
    final JtsTableUI owner;

    /** The second argument is unused. */
    RendererPane(JtsTableUI owner, Object unused) {
        this.owner = owner;
    }

    @Override
    public void paintComponent(Graphics g, Component c, Container p, int x, int y, int w, int h,
            boolean shouldValidate) {
        // Stays false for components that are not JComponents, so the finally block only restores
        // what this call turned off.
        boolean wasBuffered = false;
        if (c instanceof JComponent) {
            JComponent jc = (JComponent) c;
            wasBuffered = jc.isDoubleBuffered();
            // Off only while the cell is stamped.
            jc.setDoubleBuffered(false);
        }
        try {
            super.paintComponent(g, c, p, x, y, w, h, shouldValidate);
        } finally {
            // Restored even if the renderer throws, and only when it was on, so a renderer that
            // was already unbuffered stays unbuffered.
            if (c instanceof JComponent && wasBuffered) {
                ((JComponent) c).setDoubleBuffered(true);
            }
        }
    }
}
