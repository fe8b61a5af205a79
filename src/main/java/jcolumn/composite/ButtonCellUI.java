package jcolumn.composite;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label UI of the button cells: the cell is drawn as a raised button in the label's background,
 * with the text centred over it.
 */
public class ButtonCellUI extends BasicLabelUI {
    /**
     * Holds no state, so one instance serves all cells.
     */
    public static final ButtonCellUI INSTANCE = new ButtonCellUI();

    @Override
    public void update(Graphics g, JComponent c) {
        // Falls back to light grey when the label has no background.
        Color background = c.getBackground() != null ? c.getBackground() : Color.LIGHT_GRAY;
        g.setColor(background);
        g.fill3DRect(0, 0, c.getWidth(), c.getHeight(), true);
        // The text is painted after the raised rectangle so it stays on top.
        paint(g, c);
    }
}
