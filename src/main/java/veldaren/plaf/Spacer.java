package veldaren.plaf;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Empty gap between items of a blade's title pane; the title pane's layout drops repeated gaps.
 */
class Spacer extends JComponent {
    final BladeTitlePane titlePane;
    private final int width;

    Spacer(BladeTitlePane titlePane, int width) {
        this.titlePane = titlePane;
        this.width = width;
    }

    @Override
    public Dimension getPreferredSize() {
        // Height 1, so the gap adds width only and does not set the pane's height.
        return new Dimension(this.width, 1);
    }

    @Override
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    @Override
    public Dimension getMaximumSize() {
        // The width stays fixed while the height may stretch.
        return new Dimension(this.width, Short.MAX_VALUE);
    }
}
