package jutils;

import java.util.EnumSet;
import java.util.Set;

/**
 * The debug areas of the chart log. Messages finer than INFO are written only for the areas that
 * are switched on (none at start).
 */
public class ChartLogWriter {
    /** Parts of the charts that log separately. */
    public enum DebugArea {
        ADJUSTMENTS, AXIS, CHARTS, CONFIG, DATA, FIVE_SEC, GRAPHS, INDICATOR, LIQUID_HOURS, PLOTTING, POSITION,
        QUERY, QUERY_RESPONSE, RENDERING, SETTINGS, TIMELINE, TRADER, UPDATE, ZOOM
    }

    /**
     * EnumSet is not thread-safe, so every access goes through the synchronized methods.
     */
    private static final Set<DebugArea> ENABLED = EnumSet.noneOf(DebugArea.class);

    private ChartLogWriter() {
    }

    public static synchronized boolean isEnabled(DebugArea area) {
        return ENABLED.contains(area);
    }

    public static synchronized void setEnabled(DebugArea area, boolean enabled) {
        // Adding an area already on, or removing one already off, changes nothing.
        if (enabled) {
            ENABLED.add(area);
        } else {
            ENABLED.remove(area);
        }
    }
}
