package veldaren.plaf;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JProgressBar;

/**
 * A progress bar whose text colours, over the filled and the empty part, can be set, and whose
 * preferred width can be fixed.
 */
public class JtsProgressBar extends JProgressBar {
    private Color selectionBackground;
    private Color selectionForeground;
    /**
     * -1 means the width is not fixed. Any value of 0 or more, including 0, fixes the width.
     */
    private int preferredWidth = -1;

    public JtsProgressBar() {
        // The value range is 0 to 100.
        super(0, 100);
    }

    /** The text colour over the empty part. */
    public void setSelectionBackground(Color color) {
        this.selectionBackground = color;
        repaint();
    }

    public Color getSelectionBackground() {
        return selectionBackground;
    }

    /** The text colour over the filled part. */
    public void setSelectionForeground(Color color) {
        this.selectionForeground = color;
        repaint();
    }

    public Color getSelectionForeground() {
        return selectionForeground;
    }

    public void setPreferredWidth(int width) {
        this.preferredWidth = width;
        // Revalidates because the preferred size changes.
        revalidate();
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        if (preferredWidth >= 0) {
            // Returns a new Dimension rather than changing the one from super. Height always comes
            // from super.
            size = new Dimension(preferredWidth, size.height);
        }
        return size;
    }
}
