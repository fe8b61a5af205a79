package talrenex.ui;

import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * The look of drill-down text: a label whose text is underlined, like a link.
 */
public class DrillDownUI extends BasicLabelUI {

    @Override
    protected void paintEnabledText(JLabel label, Graphics g, String text, int textX, int textY) {
        // The text is painted first; the line goes over it.
        super.paintEnabledText(label, g, text, textX, textY);
        int width = g.getFontMetrics().stringWidth(text);
        // One pixel below the baseline, as wide as the text in the current font. Disabled text is
        // not underlined.
        g.drawLine(textX, textY + 1, textX + width, textY + 1);
    }
}
