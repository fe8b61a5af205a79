package veldaren;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * A fixed-width empty gap, as placed before the arrow button of a blade tab group.
 */
public class Spacer extends JComponent {
    private final int width;

    public Spacer(int width) {
        this.width = width;
    }

    public int getSpacerWidth() {
        return width;
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(width, 1);
    }

    @Override
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    @Override
    public Dimension getMaximumSize() {
        // The height may stretch without bound, but the width stays fixed, so a layout cannot
        // widen the gap.
        return new Dimension(width, Short.MAX_VALUE);
    }
}
