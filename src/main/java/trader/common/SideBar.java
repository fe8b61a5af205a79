package trader.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * The indent left of a nested row, with a vertical line marking the nesting level.
 */
public class SideBar extends JComponent {
    private final Color lineColor;
    private final int indent;

    public SideBar(Color lineColor, int indent) {
        this.lineColor = lineColor;
        this.indent = indent;
    }

    public int getIndent() {
        return indent;
    }

    @Override
    public Dimension getPreferredSize() {
        // The width is the indent; the height is whatever JComponent prefers.
        return new Dimension(indent, super.getPreferredSize().height);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // A zero or negative indent draws no line.
        if (indent <= 0) {
            return;
        }
        g.setColor(lineColor);
        // The line is centred in the indent: indent 12 draws at x 6, and indent 7 at x 3.
        int x = indent / 2;
        g.drawLine(x, 0, x, getHeight() - 1);
    }
}
