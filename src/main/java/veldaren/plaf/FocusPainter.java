package veldaren.plaf;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTable;

/**
 * Paints the focus highlight of a JtsTableUI table: nested outlines, "level" pixels deep, in the
 * highlight colour, around the focused cell. The colour and depth are animated by the UI's
 * CellFadeThread through setHighlight; startHighlight restarts that fade and stopHighlight turns
 * the highlight off until the next start.
 */
public class FocusPainter {
    private final JtsTableUI owner;
    /**
     * The starting colour is the highlight colour at alpha 39 of 255, used before any fade step.
     */
    private Color color = new Color(JtsTableUI.HIGHLIGHT_COLOR.getRed(),
            JtsTableUI.HIGHLIGHT_COLOR.getGreen(), JtsTableUI.HIGHLIGHT_COLOR.getBlue(), 39);
    private int level = 4;
    /**
     * Active from the start, so painting works before the first startHighlight.
     */
    private boolean active = true;
    private Rectangle lastBounds;
    private Point lastCell;

    public FocusPainter(JtsTableUI owner) {
        this.owner = owner;
    }

    public Color getColor() {
        return color;
    }

    public int getLevel() {
        return level;
    }

    public boolean isActive() {
        return active;
    }

    /** The cell painted last, or null. */
    public Point getLastCell() {
        return lastCell;
    }

    public void setHighlight(Color color, int level) {
        // Ignored while stopped, so a fade still running cannot bring the highlight back.
        if (!active) {
            return;
        }
        this.color = color;
        // Negative levels become 0, yet paintFocus still draws one outline.
        this.level = Math.max(0, level);
        repaintFocus();
    }

    public void startHighlight() {
        active = true;
        CellFadeThread fade = JtsTableUI.fadeOf(owner);
        if (fade != null) {
            fade.startFade();
        }
    }

    public void stopHighlight() {
        active = false;
        repaintFocus();
    }

    private void repaintFocus() {
        JTable table = JtsTableUI.tableOf(owner);
        if (table == null) {
            return;
        }
        if (lastBounds != null) {
            // The old bounds are grown by one pixel at the left and top and two at the right and
            // bottom, to clear the outline's edge pixels.
            table.repaint(lastBounds.x - 1, lastBounds.y - 1, lastBounds.width + 3, lastBounds.height + 3);
        } else {
            // With no cell painted yet, the whole table is repainted.
            table.repaint();
        }
    }

    public void paintFocus(Graphics2D g2, Point cell, Rectangle bounds) {
        // The cell is recorded even when nothing is painted, so a later repaint targets the right
        // area.
        lastCell = cell;
        lastBounds = new Rectangle(bounds);
        if (!active || color == null) {
            return;
        }
        Color old = g2.getColor();
        g2.setColor(color);
        // Depth is capped at half the smaller side, e.g. level 4 on a 20×6 cell gives 3.
        int depth = Math.min(level, Math.min(bounds.width, bounds.height) / 2);
        // At least one outline is drawn, even at level 0 or on a tiny cell.
        for (int i = 0; i < Math.max(1, depth); i++) {
            g2.drawRect(bounds.x + i, bounds.y + i, bounds.width - 2 * i, bounds.height - 2 * i);
        }
        // The caller's colour is put back, since g2 is not a copy.
        g2.setColor(old);
    }

    /** Paints the focus of the cell; the same as paintFocus. */
    public void paint(Graphics2D g2, Point cell, Rectangle bounds) {
        paintFocus(g2, cell, bounds);
    }
}
