package trader.workspace.predefined;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

import belvalio.ScaleFactor;

/**
 * A monitor: where it is on the virtual screen, its size, the part of it left for windows and
 * the insets (task bars) around that part. The predefined layouts are designed for the DEFAULT
 * and TRADING monitors and scaled to the user's monitor.
 */
public class LayoutMode {

    /** The monitor the default layout is designed for. */
    public static final LayoutMode DEFAULT = new LayoutMode(new Point(0, 0), new Dimension(1280, 1024),
            new Dimension(1280, 1024), new Insets(0, 0, 0, 0));

    /** The monitor the trading layout is designed for. */
    public static final LayoutMode TRADING = new LayoutMode(new Point(0, 0), new Dimension(1920, 1080),
            new Dimension(1920, 1080), new Insets(0, 0, 0, 0));

    private final Point origin;
    private final Dimension size;
    private final Dimension usableSize;
    private final Insets insets;

    public LayoutMode(Point origin, Dimension size, Dimension usableSize, Insets insets) {
        // Every mutable AWT value is copied here and in the getters, so no caller can change a
        // shared monitor such as DEFAULT.
        this.origin = new Point(origin);
        this.size = new Dimension(size);
        this.usableSize = new Dimension(usableSize);
        this.insets = (Insets) insets.clone();
    }

    /** The monitor of the screen device, less its insets for the usable size. */
    public static LayoutMode fromDevice(GraphicsDevice device) {
        GraphicsConfiguration conf = device.getDefaultConfiguration();
        Rectangle bounds = conf.getBounds();
        Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(conf);
        // Example: a 1920x1080 monitor with a 40-pixel task bar at the bottom leaves 1920x1040
        // usable.
        Dimension usable = new Dimension(bounds.width - insets.left - insets.right,
                bounds.height - insets.top - insets.bottom);
        return new LayoutMode(bounds.getLocation(), bounds.getSize(), usable, insets);
    }

    public Point getOrigin() {
        return new Point(origin);
    }

    public Dimension getSize() {
        return new Dimension(size);
    }

    public Dimension getUsableSize() {
        return new Dimension(usableSize);
    }

    public Insets getInsets() {
        return (Insets) insets.clone();
    }

    /** The part of the monitor left for windows, on the virtual screen. */
    public Rectangle getWorkArea() {
        // Offset by the left and top insets: origin 1920,0 with a 40-pixel top bar starts at
        // 1920,40.
        return new Rectangle(origin.x + insets.left, origin.y + insets.top, usableSize.width, usableSize.height);
    }

    /** The screen estate that popups are kept in: the work area. */
    public Rectangle getScreenBounds() {
        return getWorkArea();
    }

    public Rectangle getBounds() {
        return new Rectangle(origin, size);
    }

    /** True for a monitor of the same size. */
    public boolean matches(LayoutMode other) {
        // Only the size counts; origin, usable size and insets are ignored, so a monitor at
        // another position still matches.
        return other != null && size.equals(other.size);
    }

    /** The scale that maps sizes on the other monitor onto this one. */
    public ScaleFactor getScaleFactor(LayoutMode other) {
        // Per axis: 1920x1080 against DEFAULT's 1280x1024 gives 1.5 by about 1.05. other must not
        // be null, and float division by a zero size gives infinity rather than an exception.
        return new ScaleFactor((float) size.width / other.size.width, (float) size.height / other.size.height);
    }

    /** The scale that maps sizes designed for the other monitor onto this one. */
    public ScaleFactor scaleFactorTo(LayoutMode other) {
        // Same as getScaleFactor: this monitor is the target, other the one the sizes are designed
        // for.
        return getScaleFactor(other);
    }

    @Override
    public String toString() {
        return "origin=" + origin.x + "," + origin.y + " size=" + size.width + "x" + size.height;
    }
}
