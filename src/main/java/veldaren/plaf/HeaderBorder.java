package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * A border that shows a title as a header line along the top of the component.
 */
public class HeaderBorder extends AbstractBorder {
    private static final long serialVersionUID = 1L;
    private static final int PAD = 2;

    private String title;

    public HeaderBorder(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private static Font fontOf(Component c) {
        Font font = c.getFont();
        return font != null ? font : UIManager.getFont("Label.font");
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        FontMetrics fm = c.getFontMetrics(fontOf(c));
        // The top inset holds one text line, PAD above and below it, and one pixel for the rule.
        // For example, a font height of 16 gives 16 + 4 + 1 = 21.
        insets.set(fm.getHeight() + 2 * PAD + 1, 0, 0, 0);
        return insets;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Font font = fontOf(c);
        FontMetrics fm = c.getFontMetrics(font);
        Color old = g.getColor();
        if (title != null) {
            g.setFont(font);
            g.setColor(c.getForeground());
            // The baseline is PAD plus the ascent, so the top of the text sits PAD below the
            // border's top edge.
            g.drawString(title, x + 5, y + PAD + fm.getAscent());
        }
        // The rule is drawn on the last row of the top inset from getBorderInsets. Both methods
        // must use the same formula.
        int lineY = y + fm.getHeight() + 2 * PAD;
        g.setColor(Color.GRAY);
        g.drawLine(x, lineY, x + width - 1, lineY);
        g.setColor(old);
    }
}
