package com.ib.chart.finsum;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Shows the financial summary tooltip for the hovered date next to the mouse, and hides it when
 * there is nothing to show or the mouse leaves the chart. The tooltip window is made the first
 * time it is needed.
 */
class FinsumHoverController {

    private final FinsumChartPanel panel;
    private FinsumTooltip tooltip;
    /**
     * Stays at 0,0 until the first mouse move.
     */
    private Point lastPoint = new Point();

    FinsumHoverController(FinsumChartPanel panel) {
        this.panel = panel;
        MouseAdapter tracker = new MouseAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                // Only records the position; showData places the tooltip there later.
                lastPoint = e.getPoint();
            }

            @Override
            public void mouseExited(MouseEvent e) {
                showData(null);
            }
        };
        panel.addMouseListener(tracker);
        panel.addMouseMotionListener(tracker);
    }

    private FinsumTooltip getTooltip() {
        if (tooltip == null) {
            // Looked up on first use; getWindowAncestor gives null while the panel is not in a
            // window.
            Window parent = SwingUtilities.getWindowAncestor(panel);
            tooltip = new FinsumTooltip(parent, panel);
        }
        return tooltip;
    }

    /** Shows the values next to the mouse; null hides the tooltip. */
    void showData(FinsumDataPoint dataPoint) {
        if (dataPoint == null) {
            // Hiding before the tooltip was ever made does nothing, rather than creating it.
            if (tooltip != null) {
                tooltip.showData(null);
            }
            return;
        }
        FinsumTooltip t = getTooltip();
        t.moveNear(lastPoint);
        // Made visible only when hidden, so repeated moves do not show it again.
        if (!t.isVisible()) {
            t.setVisible(true);
        }
        t.showData(dataPoint);
    }

    void refreshFonts() {
        if (tooltip != null) {
            tooltip.refreshFonts();
        }
    }
}
