package jtable.basic;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer that can mark its cell as editable (a small corner triangle) and paint its
 * text dimmed.
 */
public class ClickTraderPanel extends DefaultTableCellRenderer {
    private static final int MARK_SIZE = 5;

    private boolean editableMark;
    private boolean dimmed;

    public ClickTraderPanel() {
    }

    public boolean isEditableMark() {
        return editableMark;
    }

    public void setEditableMark(boolean editableMark) {
        this.editableMark = editableMark;
    }

    public boolean isDimmed() {
        return dimmed;
    }

    /** Dims the current foreground halfway toward the background; set the colours first. */
    public void setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
        // Dimming rewrites the foreground, and turning it off does not restore it, so set the
        // colours again for each cell.
        Color fg = getForeground();
        Color bg = getBackground();
        if (dimmed && fg != null && bg != null) {
            // Each channel is averaged, so black on white gives (127, 127, 127). Alpha is dropped,
            // so the result is opaque.
            super.setForeground(new Color((fg.getRed() + bg.getRed()) / 2,
                    (fg.getGreen() + bg.getGreen()) / 2, (fg.getBlue() + bg.getBlue()) / 2));
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (editableMark) {
            int w = getWidth();
            g.setColor(getForeground());
            // A triangle in the top right corner, MARK_SIZE pixels a side, in the foreground
            // colour, dimmed or not.
            g.fillPolygon(new int[] {w - MARK_SIZE, w, w}, new int[] {0, 0, MARK_SIZE}, 3);
        }
    }
}
