package trader.common;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.Box;
import javax.swing.JComponent;

/**
 * Keeps a filler as wide as the component plus an extra amount when the component changes (as
 * high, for the vertical kind).
 */
class HorizontalFillerSync extends ComponentAdapter {
    private final Box.Filler filler;
    private final JComponent comp;
    private final int extra;
    private final boolean vertical;

    HorizontalFillerSync(Box.Filler filler, JComponent comp, int extra) {
        this(filler, comp, extra, false);
    }

    HorizontalFillerSync(Box.Filler filler, JComponent comp, int extra, boolean vertical) {
        this.filler = filler;
        this.comp = comp;
        this.extra = extra;
        this.vertical = vertical;
    }

    private Dimension size(Dimension d) {
        // The other axis is always 0, so the filler claims space on one axis only. E.g. width 100
        // and extra 8 give 108 by 0.
        return vertical ? new Dimension(0, extra + d.height) : new Dimension(extra + d.width, 0);
    }

    private void update() {
        // All three sizes follow the component, so the layout sees matching limits.
        filler.changeShape(size(comp.getMinimumSize()), size(comp.getPreferredSize()), size(comp.getMaximumSize()));
    }

    @Override
    public void componentResized(ComponentEvent e) {
        update();
    }

    @Override
    public void componentShown(ComponentEvent e) {
        // Also recomputed when shown, so the filler matches from the component's first display.
        update();
    }
}
