package jcolumn.graphic;

import java.awt.Graphics;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a cell as a bar filled to a fraction (0 to 1) of the cell's width, under the cell's
 * text; Double.MAX_VALUE draws no bar.
 */
public class PercentBarRenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;

    /** The renderer the columns share; each cell sets its value before it is painted. */
    public static final PercentBarRenderer DEFAULT = new PercentBarRenderer();

    /**
     * Starts at the no-bar value until a cell sets one.
     */
    private double value = Double.MAX_VALUE;

    /** Sets the fraction the bar is filled to. */
    public void value(double value) {
        this.value = value;
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (value != Double.MAX_VALUE) {
            // Clamped, so e.g. 1.4 fills the full width and -0.2 draws nothing.
            double fraction = Math.max(0, Math.min(1, value));
            g.setColor(getBackground().darker());
            // One pixel inset top and bottom; e.g. 0.25 of an 80-pixel cell fills 20.
            g.fillRect(0, 1, (int) Math.round(fraction * getWidth()), getHeight() - 2);
        }
        // The text is painted after the bar so it sits on top.
        super.paintComponent(g);
    }
}
