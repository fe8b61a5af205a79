package trader.option.gui;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JLayeredPane;

/**
 * The layered pane of the activity section: the activity tabs fill it, and the account check box
 * floats above them where it was placed.
 */
class LayeredPane extends JLayeredPane {
    private static final long serialVersionUID = 1L;

    private final OptionTraderPage page;

    LayeredPane(OptionTraderPage page) {
        this.page = page;
    }

    @Override
    public void doLayout() {
        for (Component c : getComponents()) {
            // Only default-layer components are stretched over the whole pane; components on other
            // layers keep the bounds they were placed at.
            if (getLayer(c) == DEFAULT_LAYER.intValue()) {
                c.setBounds(0, 0, getWidth(), getHeight());
            }
        }
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = new Dimension();
        // The size reaches the far edge of every component, position plus preferred size: a box at
        // x 300, 80 wide, needs width 380.
        for (Component c : getComponents()) {
            Dimension d = c.getPreferredSize();
            size.width = Math.max(size.width, c.getX() + d.width);
            size.height = Math.max(size.height, c.getY() + d.height);
        }
        return size;
    }

    public OptionTraderPage getPage() {
        return page;
    }
}
