package trader.common;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * A lightweight, transparent holder of other components. With size factors, it asks for the given
 * parts of its parent's width and height.
 */
class PlaceholderComponent extends JComponent {
    private final double widthFactor;
    private final double heightFactor;

    PlaceholderComponent() {
        this(0, 0);
    }

    PlaceholderComponent(double widthFactor, double heightFactor) {
        this.widthFactor = widthFactor;
        this.heightFactor = heightFactor;
        setLayout(new BorderLayout());
        // Not opaque, so the parent shows through.
        setOpaque(false);
    }

    @Override
    public Dimension getPreferredSize() {
        Container parent = getParent();
        // An explicit preferred size, no parent, or no positive factor gives the normal size.
        if (isPreferredSizeSet() || parent == null || (widthFactor <= 0 && heightFactor <= 0)) {
            return super.getPreferredSize();
        }
        Dimension size = super.getPreferredSize();
        // Truncated toward zero, e.g. parent width 301 with factor 0.5 asks for 150. An axis
        // without a factor keeps its normal size.
        return new Dimension(widthFactor > 0 ? (int) (parent.getWidth() * widthFactor) : size.width,
                heightFactor > 0 ? (int) (parent.getHeight() * heightFactor) : size.height);
    }
}
