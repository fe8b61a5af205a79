package trader.common;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.Box;
import javax.swing.JComponent;

/** Keeps a filler as high as the component plus an extra amount when the component changes. */
class VerticalFillerSync extends ComponentAdapter {
    private final Box.Filler filler;
    private final JComponent comp;
    private final int extra;

    VerticalFillerSync(Box.Filler filler, JComponent comp, int extra) {
        this.filler = filler;
        this.comp = comp;
        this.extra = extra;
    }

    private void update() {
        filler.changeShape(new Dimension(0, extra + comp.getMinimumSize().height),
                new Dimension(0, extra + comp.getPreferredSize().height),
                new Dimension(0, extra + comp.getMaximumSize().height));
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
