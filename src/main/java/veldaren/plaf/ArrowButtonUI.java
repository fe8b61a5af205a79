package veldaren.plaf;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * The arrow button of a combo box: a small down arrow in the button's foreground, no fill.
 */
class ArrowButtonUI extends BasicButtonUI {
    /**
     * The arrow is 7 pixels wide and 4 tall.
     */
    private static final Dimension ARROW_SIZE = new Dimension(7, 4);
    final JtsComboBoxUI comboUI;

    ArrowButtonUI(JtsComboBoxUI comboUI) {
        this.comboUI = comboUI;
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        ((AbstractButton) c).setContentAreaFilled(false);
        // With no fill and not opaque, the combo box shows behind the arrow.
        c.setOpaque(false);
        // Not focusable, so clicking the arrow leaves focus where it was.
        c.setFocusable(false);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        Rectangle rect = new Rectangle(0, 0, c.getWidth(), c.getHeight());
        Feature2.paintArrow(g, c, rect, c.getForeground(), ARROW_SIZE, Feature2.DOWN);
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        // 4 pixels of margin on each side, giving 15 by 12.
        return new Dimension(ARROW_SIZE.width + 8, ARROW_SIZE.height + 8);
    }
}
