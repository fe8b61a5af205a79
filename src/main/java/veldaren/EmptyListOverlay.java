package veldaren;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Shows a list component, and a message over it while the list is empty.
 */
public abstract class EmptyListOverlay extends JPanel {
    private static final long serialVersionUID = 1L;

    protected EmptyListOverlay(JComponent list) {
        super(new BorderLayout());
        if (list != null) {
            add(list, BorderLayout.CENTER);
        }
    }

    /** The message shown over the empty list. */
    protected abstract String getLabel();

    /** Whether the list is empty now. */
    protected abstract boolean isEmpty();

    /** Whether the message is shown at all. */
    protected abstract boolean isMessageEnabled();

    @Override
    protected void paintChildren(Graphics g) {
        // Drawn after the children, so the message lies over the list.
        super.paintChildren(g);
        if (!isMessageEnabled() || !isEmpty()) {
            return;
        }
        String label = getLabel();
        // A null or empty label draws nothing.
        if (label == null || label.length() == 0) {
            return;
        }
        FontMetrics fm = g.getFontMetrics();
        g.setColor(Color.GRAY);
        // Centred across the panel, but at least 2 px from the left edge. The baseline sits at
        // half the height, so the text lies just above the middle.
        g.drawString(label, Math.max(2, (getWidth() - fm.stringWidth(label)) / 2), getHeight() / 2);
    }
}
