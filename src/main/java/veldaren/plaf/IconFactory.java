package veldaren.plaf;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.SwingConstants;

/**
 * Small arrow icons, one per compass direction of SwingConstants (NORTH = 1 ... NORTH_WEST = 8),
 * drawn in the foreground colour of the component they are painted on.
 */
public final class IconFactory {

    private static final int SIZE = 9;

    /**
     * The array is indexed by direction. Directions 1 to 8 fill slots 1 to 8, so slot 0 stays
     * empty and nine slots suffice.
     */
    private static final Icon[] icons = new Icon[9];

    private IconFactory() {
    }

    /**
     * @param direction a SwingConstants compass direction; any other value gives an east arrow
     */
    public static synchronized Icon getIcon(int direction) {
        // Out-of-range directions become EAST, which keeps the index within 1 to 8.
        int d = direction >= SwingConstants.NORTH && direction <= SwingConstants.NORTH_WEST ? direction
            : SwingConstants.EAST;
        if (icons[d] == null) {
            icons[d] = new ArrowIcon(d);
        }
        return icons[d];
    }

    private static final class ArrowIcon implements Icon {
        private final int direction;

        ArrowIcon(int direction) {
            this.direction = direction;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            // Works on a copy, so the hints, transform and colour never leak into the caller's
            // Graphics.
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // With no component, the default foreground colour is used.
            g2.setColor(c == null ? DefaultColorsFactory.getInstance().getForeground() : c.getForeground());
            // Moves the origin to the icon's centre, 4.5 pixels in from each edge.
            g2.translate(x + SIZE / 2.0, y + SIZE / 2.0);
            // The arrow is drawn pointing east, then turned by 45 degrees per compass step.
            g2.rotate(Math.toRadians((this.direction - SwingConstants.EAST) * 45));
            int h = SIZE / 2;
            // With h = 4, the points are (-2,-4), (4,0) and (-2,4). The tip points east and the
            // triangle fits inside the 9x9 box.
            Polygon arrow = new Polygon(new int[] {-h / 2, h, -h / 2}, new int[] {-h, 0, h}, 3);
            g2.fillPolygon(arrow);
            g2.dispose();
        }

        @Override
        public int getIconWidth() {
            return SIZE;
        }

        @Override
        public int getIconHeight() {
            return SIZE;
        }
    }
}
