package trader.common;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.Box;
import javax.swing.JComponent;

/** Keeps a filler as wide as the component plus an extra amount when the component changes. */
class HorizontalFillerSync extends ComponentAdapter {
    private final Box.Filler filler;
    private final JComponent comp;
    private final int extra;

    HorizontalFillerSync(Box.Filler filler, JComponent comp, int extra) {
        this.filler = filler;
        this.comp = comp;
        this.extra = extra;
    }

    private void update() {
        filler.changeShape(new Dimension(extra + comp.getMinimumSize().width, 0),
                new Dimension(extra + comp.getPreferredSize().width, 0),
                new Dimension(extra + comp.getMaximumSize().width, 0));
    }

    @Override
    public void componentResized(ComponentEvent e) {
        update();
    }

    @Override
    public void componentShown(ComponentEvent e) {
        update();
    }
}
