package veldaren.table;

import java.awt.Graphics;

import javax.swing.JLabel;

/**
 * The separator row of a route list: a line in the foreground colour across the row.
 */
class MouseHandler extends JLabel {

    final FavoriteRouteListRenderer renderer;

    MouseHandler(FavoriteRouteListRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(getForeground());
        // Fills the whole bounds, so the row's height sets the line's thickness; the label's text
        // is never painted.
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}
