package veldaren.plaf.blade;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * Paint of the blade tab backgrounds: a gradient from the start colour at (x, y) to the end
 * colour, spread over width and height (see GradientPaintContext).
 */
public class TickBase implements Paint {
    private final Color startColor;
    private final Color endColor;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public TickBase(Color startColor, Color endColor, int x, int y, int width, int height) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
            AffineTransform xform, RenderingHints hints) {
        // The start point is mapped to device space, so the gradient follows the graphics'
        // translation to each tab.
        Point2D origin = xform.transform(new Point2D.Double(x, y), null);
        // Width and height are kept at least 1, so a zero-size area never gives the context a zero
        // span.
        return new GradientPaintContext(startColor, endColor, origin, Math.max(1, width),
                Math.max(1, height));
    }

    @Override
    public int getTransparency() {
        // Reports opaque whatever alpha the two colours have.
        return Transparency.OPAQUE;
    }
}
