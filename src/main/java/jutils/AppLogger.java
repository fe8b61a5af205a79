/*
 * Builds one log line from a debug area, a source and any number of arguments, and passes it to
 * StringUtils at error, warning or info strength. Messages below INFO are dropped unless
 * ChartLogWriter reports their area as enabled.
 */
package jutils;

import java.util.logging.Level;

import jutils.ChartLogWriter.DebugArea;

/**
 * Log of the chart module: each line names the debug area and the source, followed by the
 * arguments. Lines finer than INFO are written only for areas switched on in ChartLogWriter; a
 * Throwable among the arguments is logged with its stack.
 */
public class AppLogger {
    private AppLogger() {
    }

    public static void log(DebugArea area, Level level, Object source, Object... args) {
        // INFO and anything above it are always written; FINE and finer levels pass only for
        // enabled areas.
        if (level.intValue() < Level.INFO.intValue() && !ChartLogWriter.isEnabled(area)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append('[').append(area).append("] ");
        // A String source is used as it stands; any other object contributes only its simple class
        // name.
        sb.append(source == null ? "null" : source instanceof String ? source : source.getClass().getSimpleName());
        Throwable cause = null;
        if (args != null) {
            for (Object arg : args) {
                // Only the first Throwable becomes the cause, but every argument, throwables
                // included, is still appended as text.
                if (arg instanceof Throwable && cause == null) {
                    cause = (Throwable) arg;
                }
                sb.append(' ').append(arg);
            }
        }
        String message = sb.toString();
        // A cause wins over the level: an INFO call carrying an exception is logged as an error
        // with its stack.
        if (cause != null) {
            StringUtils.logError(message, cause);
        } else if (level.intValue() >= Level.WARNING.intValue()) {
            StringUtils.warn(message);
        } else {
            StringUtils.log(message);
        }
    }

    public static void logMessage(DebugArea area, Level level, Object source, String message) {
        log(area, level, source, message);
    }
}
