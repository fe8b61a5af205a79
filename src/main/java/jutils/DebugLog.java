package jutils;

import java.util.logging.Level;

import jutils.ChartLogWriter.DebugArea;

/**
 * Debug lines of the chart module; see AppLogger.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(DebugArea area, Level level, Object source, Object... args) {
        // Only forwards; the varargs reach AppLogger as a single array.
        AppLogger.log(area, level, source, args);
    }
}
