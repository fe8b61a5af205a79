/*
 * Lists the host's screens as LayoutMode values and answers which screen a window belongs to.
 * getInstance builds the list once, default screen first, and caches it in a static field. The
 * constructor also derives a virtual monitor covering the union of all screens. findMonitor and
 * getMonitorFor pick a screen by intersection and origin distance, and keepOnScreen uses that pick
 * to pull a window back inside its screen.
 */
package trader.workspace.predefined;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;

import jutils.StringUtils;

/**
 * MonitorConfiguration is singleton and be used to get display layout in current host
 */
public class MonitorsConfiguration {

    public static final LayoutMode NONE = null;

    public static MonitorsConfiguration getInstance() {

        if (instance != null) {
            return instance;
        }

        MonitorsConfiguration config = null;
        final GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
        final ArrayList<GraphicsDevice> infos = new ArrayList<GraphicsDevice>();
        // Adding the default device first makes it index 0, which getPrimaryMonitor returns; the
        // loop then appends each remaining device once.
        infos.add(environment.getDefaultScreenDevice());
        for (final GraphicsDevice device : environment.getScreenDevices()) {
            if (!infos.contains(device)) {
                infos.add(device);
            }
        }

        final ArrayList<LayoutMode> monitors = new ArrayList<LayoutMode>();
        for (final GraphicsDevice device : infos) {
            monitors.add(LayoutMode.fromDevice(device));
        }
        if (infos.size() != 0) {
            config = new MonitorsConfiguration(monitors);
        } else {
            StringUtils.logError("can't locate monitors in current system");
        }

        // When no monitor was found, null is stored, so the next call builds the list again.
        instance = config;

        return instance;
    }

    public LayoutMode getPrimaryMonitor() {
        return monitors[0];
    }

    public LayoutMode getSecondaryMonitor() {
        if (monitors.length == 1) {
            // NONE is null, so callers get null when only one screen exists.
            return MonitorsConfiguration.NONE;
        }
        return monitors[1];
    }

    public LayoutMode getVirtualMonitor() {
        return virtualMonitor;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder( "MonitorsConfiguration: " );

        for ( LayoutMode monitor : this.monitors ) {
            sb.append( "monitor [" + monitor + "] " );
						if( PredefinedView.stopFlag != 0 ) break;
        }

        return sb.toString();
    }

    /**
     * Finds the monitor for a window with the specified bounds: among the monitors
     * intersecting it, the one whose origin is closest; the primary monitor otherwise.
     */
    public LayoutMode getMonitorFor( Rectangle bounds ) {
        return findMonitor( bounds, true );
    }

    /**
     * With the flag true, the intersecting monitor whose origin is nearest the window's origin
     * wins. With it false, only the first intersecting monitor is measured, and two or more
     * intersections return the virtual monitor. If nothing intersects, the primary monitor is
     * returned. For example, a window at (100, 50) spanning screens at (0, 0) and (1920, 0) gives
     * distances 111 and 1820, so the first screen wins.
     */
    public LayoutMode findMonitor(Rectangle bounds, boolean onMoreThanTwoMonitors) {
        LayoutMode m = monitors[0];
        int d = Integer.MAX_VALUE;
        int count = 0;
        for (int i = 0; i < monitors.length; ++i) {
            final Rectangle rectangle1 = monitors[i].getBounds();
            if (rectangle1.intersects(bounds)) {
                count++;
                if (!onMoreThanTwoMonitors && count > 1) continue;
                final int d2 = distance(rectangle1, bounds);
                if (d2 < d) {
                    d = d2;
                    m = monitors[i];
                }
            }
        }

        if (!onMoreThanTwoMonitors && count >= 2) {
            // in this case, it means the bounds are located on at least two screens
            return virtualMonitor;
        }

        return m;
    }

    /**
     * Moves the window so that it lies within its monitor where possible.
     */
    public static void keepOnScreen( Window window ) {
        Rectangle bounds = window.getBounds();
        Rectangle monitor = getInstance().getMonitorFor(bounds).getBounds();
        int x = bounds.x;
        int y = bounds.y;

        // Each axis is clamped on its own: on a 1920-wide monitor at x 0, a 300-wide window at x
        // 1800 moves to x 1620.
        if (bounds.x < monitor.x) {
            x = monitor.x;
        } else if (bounds.x + bounds.width > monitor.x + monitor.width) {
            x = monitor.x + monitor.width - bounds.width;
        }
        if (bounds.y < monitor.y) {
            y = monitor.y;
        } else if (bounds.y + bounds.height > monitor.y + monitor.height) {
            y = monitor.y + monitor.height - bounds.height;
        }

        // setLocation is called only when the position actually changes.
        if (!bounds.getLocation().equals(new Point(x, y))) {
            window.setLocation(x, y);
        }
    }

    /**
     * Euclidean distance between the top-left corners, truncated to int, with sizes ignored;
     * corners (0, 0) and (3, 4) give 5.
     */
    private static int distance( Rectangle r1, Rectangle r2 ) {
        int x1 = r1.x;
        int y1 = r1.y;
        int x2 = r2.x;
        int y2 = r2.y;
        int a = x1 - x2;
        int b = y1 - y2;
        double c = Math.sqrt(a * a + b * b);
        return (int) c;
    }

    private MonitorsConfiguration( ArrayList<LayoutMode> monitors )
    {
        // The array keeps the list's order, so index 0 stays the default screen.
        this.monitors = monitors.toArray( new LayoutMode[0] );
        for ( LayoutMode monitor : this.monitors )
            StringUtils.log( "Monitor: " + monitor.toString() );

        virtualMonitor = computeVirtualBounds(this.monitors);
        StringUtils.log( "Virtual: " + virtualMonitor.toString() );
    }

    private LayoutMode computeVirtualBounds(LayoutMode[] ms) {
        // Null entries are skipped; the result uses the union's size for both size arguments and
        // zero insets.
        Rectangle r = new Rectangle();

        for( int i = 0; i < ms.length; i++)
            if ( ms[i] != MonitorsConfiguration.NONE )
                r = r.union(ms[i].getBounds());

        return new LayoutMode( r.getLocation(), r.getSize(), r.getSize(), new Insets(0, 0, 0, 0) );
    }

    private final LayoutMode[] monitors;
    private final LayoutMode virtualMonitor;

    private static MonitorsConfiguration instance;

}
