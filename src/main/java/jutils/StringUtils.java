/*
 * Static helpers the whole application calls: most members are thin aliases that forward to the
 * logging facade, the event queue or JOptionPane. The number helpers share one rule:
 * Double.MAX_VALUE, Long.MAX_VALUE and Integer.MAX_VALUE mark a missing value, isInvalid adds NaN
 * and infinity to that, and parseNumber and the number formatters produce or honour those markers.
 * Formatting through formatSafe never throws on a bad pattern. Debug output depends on either the
 * debugMode field or AppFlags.
 */
package jutils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import obtator.jutils.AppFlags;
import obtator.jutils.Log;
import obtator.trader.common.ConditionComponent;

/**
 * Shared helpers of the application: logging, null-safe comparison, checks of the unset markers
 * (the MAX_VALUE of each number type), formatting, and running work on the event thread.
 */
public class StringUtils {
    /** Set when the application runs in debug mode. */
    public static boolean debugMode;

    /**
     * A monitor handed out by getLock for callers to synchronize on; this class never locks it
     * itself.
     */
    private static final Object LOCK = new Object();
    /**
     * A second, separate monitor, handed out by getUiLock.
     */
    private static final Object UI_LOCK = new Object();
    /**
     * Weak keys mean a tracked window can still be collected once nothing else refers to it. The
     * synchronized wrapper allows registration from any thread.
     */
    private static final Map<Window, Boolean> WINDOWS = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * One instance for the life of the class, so every caller of settings() or getSettingsStore()
     * sees the same choices.
     */
    private static final DiagnosticSettings SETTINGS = new DiagnosticSettings();
    /**
     * Sends any uncaught throwable from a thread to the normal error log.
     */
    private static final Thread.UncaughtExceptionHandler EXCEPTION_HANDLER = (t, e) -> logException(e);

    protected StringUtils() {
    }

    // ---------------------------------------------------------------- logging

    public static void log(String message) {
        Log.logInfo(message);
    }

    public static void log(Throwable cause) {
        Log.logThrowable(cause);
    }

    public static void log(String format, Object[] args) {
        // The arguments are substituted through formatSafe, so a mismatched pattern still logs
        // something instead of throwing.
        Log.logInfo(formatSafe(format, args));
    }

    public static void logInfo(String message) {
        Log.logInfo(message);
    }

    public static void info(String message) {
        Log.logInfo(message);
    }

    public static void infof(String format, Object[] args) {
        Log.logInfo(formatSafe(format, args));
    }

    public static void logMessage(String message) {
        Log.logInfo(message);
    }

    public static void logDetail(String message) {
        Log.logInfo(message);
    }

    public static void logRequest(String message) {
        Log.logInfo(message);
    }

    public static void logXml(String xml) {
        Log.logInfo(xml);
    }

    public static void logFormat(String format, Object[] args) {
        Log.logInfo(formatSafe(format, args));
    }

    public static void logParams(String message, Object[] params) {
        // The parameters are shown in Arrays.toString form, for example "load [a, 3]".
        Log.logInfo(message + " " + Arrays.toString(params));
    }

    public static void logInfoMessage(String message) {
        Log.logInfo(message);
    }

    public static void logWarningMessage(String message) {
        Log.logWarning(message);
    }

    /** Debug output is written only in debug mode. */
    public static void debug(String message) {
        // Checked on every call, so switching debugMode at run time takes effect at once.
        if (isDebugEnabled()) {
            Log.logInfo(message);
        }
    }

    public static void debug(String format, Object[] args) {
        if (isDebugEnabled()) {
            Log.logInfo(formatSafe(format, args));
        }
    }

    public static void logDebug(String message) {
        debug(message);
    }

    public static void trace(String message) {
        debug(message);
    }

    public static void logTrace(String message) {
        debug(message);
    }

    public static void warn(String message) {
        Log.logWarning(message);
    }

    public static void warn(String format, Object[] args) {
        Log.logWarning(formatSafe(format, args));
    }

    public static void warnf(String format, Object[] args) {
        Log.logWarning(formatSafe(format, args));
    }

    public static void warning(String message) {
        Log.logWarning(message);
    }

    public static void logWarning(String message) {
        Log.logWarning(message);
    }

    public static void logWarn(String message) {
        Log.logWarning(message);
    }

    public static void logError(String message) {
        // The new Exception is never thrown; it only makes the log show the stack at the caller's
        // point.
        Log.logError(message, new Exception(message));
    }

    public static void logError(String message, Throwable cause) {
        Log.logError(message, cause);
    }

    /** Logs the error; with trace, a stack trace of the caller goes with it. */
    public static void logError(String message, boolean trace) {
        if (trace) {
            logError(message);
        } else {
            // With no cause given, no stack trace is attached.
            Log.logError(message, null);
        }
    }

    public static void logError(Throwable cause) {
        Log.logThrowable(cause);
    }

    public static void logError(String message, Object[] details) {
        // The details are appended in Arrays.toString form, and an Exception is created as with
        // logError(String).
        logError(message + " " + Arrays.toString(details));
    }

    public static void error(String message) {
        logError(message);
    }

    public static void error(Throwable cause) {
        Log.logThrowable(cause);
    }

    public static void error(String message, Throwable cause) {
        Log.logError(message, cause);
    }

    public static void err(String message) {
        logError(message);
    }

    public static void err(String message, Throwable cause) {
        Log.logError(message, cause);
    }

    public static void err(Throwable cause) {
        Log.logThrowable(cause);
    }

    public static void errorTrace(String message) {
        logError(message);
    }

    public static void errWithStackTrace(String message, Throwable cause) {
        Log.logError(message, cause);
    }

    public static void exception(String message, Throwable cause) {
        Log.logError(message, cause);
    }

    public static void reportError(String message) {
        logError(message);
    }

    public static void logProblem(String message) {
        logError(message);
    }

    public static void logUnexpected(String message) {
        logError(message);
    }

    public static void alert(String message) {
        logError(message);
    }

    public static void logException(Throwable cause) {
        Log.logThrowable(cause);
    }

    public static void logException(String message, Throwable cause) {
        Log.logError(message, cause);
    }

    public static void logWithMessage(String message, Throwable cause) {
        Log.logError(message, cause);
    }

    public static void logThrowable(Throwable cause) {
        Log.logThrowable(cause);
    }

    public static void logStackTrace(Throwable cause) {
        Log.logThrowable(cause);
    }

    public static void traceException(Throwable cause) {
        Log.logThrowable(cause);
    }

    public static void report(Throwable cause) {
        Log.logThrowable(cause);
    }

    public static void reportException(Throwable cause) {
        Log.logThrowable(cause);
    }

    public static void handleException(Throwable cause) {
        Log.logThrowable(cause);
    }

    public static void logFailure(Throwable cause) {
        Log.logThrowable(cause);
    }

    /** Expected failures: logged without the repeat filter and without diagnostics. */
    public static void logHandled(Throwable cause) {
        Log.logAnticipated(cause);
    }

    public static void logSilently(Throwable cause) {
        Log.logAnticipated(cause);
    }

    public static void logQuietly(Throwable cause) {
        Log.logAnticipated(cause);
    }

    public static void assertTrue(boolean condition) {
        Log.checkCondition(condition);
    }

    public static void check(boolean condition) {
        Log.checkCondition(condition);
    }

    public static void checkArgument(boolean condition, String message) {
        Log.checkConditionWithMessage(condition, message);
    }

    public static String getCurrentLogPath() {
        return Log.getLogFileName();
    }

    public static Thread.UncaughtExceptionHandler getExceptionHandler() {
        return EXCEPTION_HANDLER;
    }

    // ---------------------------------------------------------------- flags

    public static boolean isDebugEnabled() {
        // Either source is enough: the static field set in code, or the AppFlags debug flag.
        return debugMode || AppFlags.isDebug();
    }

    public static boolean isDebugMode() {
        return isDebugEnabled();
    }

    public static boolean isDebug() {
        return isDebugEnabled();
    }

    public static boolean isTracing() {
        return isDebugEnabled();
    }

    public static boolean isLogEnabled() {
        return isDebugEnabled();
    }

    public static boolean isLoggingEnabled() {
        return isDebugEnabled();
    }

    public static boolean isAwtCheckEnabled() {
        return isDebugEnabled();
    }

    public static boolean isBetaMode() {
        // This and the flags below return a constant, so branches in callers that depend on them
        // take the same path every time.
        return false;
    }

    public static boolean isQaMode() {
        return false;
    }

    public static boolean isDeveloper() {
        return false;
    }

    public static boolean isKeepLogs() {
        return false;
    }

    public static boolean useLongTimeouts() {
        return false;
    }

    public static boolean isRelaxJarLogic() {
        return false;
    }

    public static boolean skipLayoutFix() {
        return false;
    }

    public static boolean useSmallFont() {
        return false;
    }

    public static boolean useCompactFont() {
        return false;
    }

    public static boolean isTranslucencyDisabled() {
        return false;
    }

    public static boolean isUiAutomationEnabled() {
        return false;
    }

    public static boolean isRestrictedMode() {
        return false;
    }

    public static boolean isUnattendedMode() {
        return false;
    }

    public static boolean isStandalone() {
        return false;
    }

    public static boolean shouldBringToFront() {
        return false;
    }

    public static boolean isHeadless() {
        return GraphicsEnvironment.isHeadless();
    }

    public static boolean isWindows() {
        // A missing os.name reads as empty, which gives false and not an exception; the same holds
        // for isMac.
        return System.getProperty("os.name", "").toLowerCase(Locale.ROOT).startsWith("windows");
    }

    public static boolean isMac() {
        return System.getProperty("os.name", "").toLowerCase(Locale.ROOT).startsWith("mac");
    }

    public static boolean canAccessClipboard() {
        // Tied only to whether the environment is headless; the system clipboard itself is not
        // probed.
        return !GraphicsEnvironment.isHeadless();
    }

    public static DiagnosticSettings settings() {
        return SETTINGS;
    }

    public static DiagnosticSettings getSettingsStore() {
        return SETTINGS;
    }

    /** Choices of the diagnostics upload dialog, kept for the session. */
    public static class DiagnosticSettings {
        /**
         * Starts false, like the other two flags, until the dialog sets it.
         */
        private boolean firstFlag;
        private boolean secondFlag;
        private boolean uploadEnabled;

        public boolean isFirstFlag() {
            return firstFlag;
        }

        public void setFirstFlag(boolean firstFlag) {
            this.firstFlag = firstFlag;
        }

        public boolean isSecondFlag() {
            return secondFlag;
        }

        public void setSecondFlag(boolean secondFlag) {
            this.secondFlag = secondFlag;
        }

        public boolean isUploadEnabled() {
            return uploadEnabled;
        }

        public void setUploadEnabled(boolean uploadEnabled) {
            this.uploadEnabled = uploadEnabled;
        }
    }

    // ---------------------------------------------------------------- text

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Null, an empty text, or an empty collection, map or array. */
    public static boolean isEmpty(Object o) {
        // Order matters: collections and maps are checked before arrays, and anything else falls
        // back to its text. new int[0] is empty, while " " is not, because its length is 1.
        if (o == null) {
            return true;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        if (o.getClass().isArray()) {
            return Array.getLength(o) == 0;
        }
        return o.toString().length() == 0;
    }

    public static boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }

    public static boolean isNotEmpty(double d) {
        return isValid(d);
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isNullOrEmpty(Object o) {
        return isEmpty(o);
    }

    public static boolean isEmptyText(String s) {
        return isBlank(s);
    }

    public static boolean isBlank(String s) {
        // Trims first, so " " counts as blank, unlike with isEmpty.
        return s == null || s.trim().length() == 0;
    }

    public static boolean isBlank(Object o) {
        return o == null || o.toString().trim().length() == 0;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    public static boolean hasText(String s) {
        return !isBlank(s);
    }

    public static boolean hasText(Object o) {
        return !isBlank(o);
    }

    public static boolean isPresent(String s) {
        return !isBlank(s);
    }

    public static boolean isEnabled(String s) {
        return !isBlank(s);
    }

    public static boolean isEligible(String s) {
        return !isBlank(s);
    }

    /** True when the text is not empty. */
    public static boolean hasContent(String s) {
        return isNotEmpty(s);
    }

    /** True when the text holds only white space. */
    public static boolean isAllWhitespace(String s) {
        // Differs from isBlank on null, which gives false here; "" and "  " both give true.
        return s != null && s.trim().length() == 0;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String notNull(String s) {
        return nullToEmpty(s);
    }

    public static String orEmpty(String s) {
        return nullToEmpty(s);
    }

    public static String emptyIfNull(String s) {
        return nullToEmpty(s);
    }

    public static String nonNull(String s) {
        return nullToEmpty(s);
    }

    /** Null becomes empty and surrounding white space is removed. */
    public static String normalize(String s) {
        return s == null ? "" : s.trim();
    }

    public static String normalizeName(String s) {
        // Only plain spaces are replaced, after trimming: " a b " becomes "a_b", but a tab stays a
        // tab.
        return s == null ? "" : s.trim().replace(' ', '_');
    }

    public static String valueOf(Object o) {
        return o == null ? "" : o.toString();
    }

    public static String asString(Object o) {
        return valueOf(o);
    }

    public static String asText(Object o) {
        return valueOf(o);
    }

    public static String toText(Object o) {
        return valueOf(o);
    }

    public static String firstNonEmpty(String first, String second) {
        return isNotEmpty(first) ? first : second;
    }

    public static boolean isSameText(String a, String b) {
        // Null and "" compare equal here, unlike with Objects.equals.
        return nullToEmpty(a).equals(nullToEmpty(b));
    }

    public static boolean sameText(String a, String b) {
        return isSameText(a, b);
    }

    /** Compares the text forms of two values; null reads as empty. */
    public static boolean sameText(Object a, Object b) {
        return isSameText(a == null ? null : a.toString(), b == null ? null : b.toString());
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        // Two nulls are equal; a null and any text are not.
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static boolean matchesName(String a, String b) {
        return equalsIgnoreCase(a, b);
    }

    public static boolean matches(String a, String b) {
        return equalsIgnoreCase(a, b);
    }

    public static boolean contains(String s, String part) {
        return s != null && part != null && s.contains(part);
    }

    public static int compare(String a, String b) {
        // Null sorts before any text, and two nulls are equal.
        if (a == null) {
            return b == null ? 0 : -1;
        }
        return b == null ? 1 : a.compareTo(b);
    }

    public static String[] split(String s, String separator) {
        // Null or "" gives no parts, not one empty part.
        if (isEmpty(s)) {
            return new String[0];
        }
        List<String> parts = new ArrayList<>();
        int start = 0;
        int idx;
        // The separator is matched literally, not as a regular expression, and empty parts are
        // kept: "a,,b" split on "," gives "a", "" and "b", and "a," gives "a" and "".
        while ((idx = s.indexOf(separator, start)) >= 0) {
            parts.add(s.substring(start, idx));
            start = idx + separator.length();
        }
        parts.add(s.substring(start));
        return parts.toArray(new String[0]);
    }

    public static String join(Collection<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                // The test is on the length built so far, not on the position, so empty leading
                // items add no separator: "" and "a" joined with "," give "a".
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(item);
            }
        }
        return sb.toString();
    }

    public static String join(Object[] items, String separator) {
        return items == null ? "" : join(Arrays.asList(items), separator);
    }

    public static String join(String[] items) {
        return join(items, " ");
    }

    /** The non-empty parts, separated by a space. */
    public static String joinNonEmpty(String[] parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            // Null and empty parts are both skipped, so no double spaces appear.
            if (isNotEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /** Text escaped for HTML. */
    public static String escapeHtml(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            // Covers the four characters that matter in element text and double-quoted attributes.
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

    public static boolean objectsEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static void appendDelimited(StringBuilder sb, String text, char delimiter) {
        if (sb.length() > 0) {
            sb.append(delimiter);
        }
        sb.append(text);
    }

    public static String truncate(String s, int max) {
        return s == null || s.length() <= max ? s : s.substring(0, max);
    }

    public static String truncate(String s, int max, boolean ellipsis) {
        if (s == null || s.length() <= max) {
            return s;
        }
        // The ellipsis counts toward max: 15 characters with max 10 keep 7 and add "...". A max
        // below 3 leaves just "...".
        return ellipsis ? s.substring(0, Math.max(0, max - 3)) + "..." : s.substring(0, max);
    }

    /** Breaks the text at white space into lines of at most width chars, joined by &lt;br&gt; (or \n). */
    public static String wrap(String text, int width, boolean plain) {
        if (text == null) {
            return "";
        }
        String newline = plain ? "\n" : "<br>";
        StringBuilder sb = new StringBuilder();
        int lineLength = 0;
        // Runs of white space collapse to one separator. A word longer than width is never split;
        // it gets a line of its own.
        for (String word : text.split("\\s+")) {
            // With width 10, "aaa bbb ccc" gives "aaa bbb" (7 chars), then 7 + 1 + 3 = 11 breaks
            // before "ccc".
            if (lineLength > 0 && lineLength + 1 + word.length() > width) {
                sb.append(newline);
                lineLength = 0;
            } else if (lineLength > 0) {
                sb.append(' ');
                lineLength++;
            }
            sb.append(word);
            lineLength += word.length();
        }
        return sb.toString();
    }

    /** Appends the suffix to each line of the source. */
    public static String wrapLines(String source, String suffix) {
        if (source == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // The -1 limit keeps trailing empty lines, so "a\n" gets the suffix on both its lines.
        for (String line : source.split("\n", -1)) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(line).append(suffix);
        }
        return sb.toString();
    }

    public static String format(String format, Object... args) {
        return formatSafe(format, args);
    }

    public static String formatMessage(String format, Object... args) {
        return formatSafe(format, args);
    }

    public static String formatTooltip(String text) {
        // Text that already starts with <html> is passed through as it is, so it is not escaped
        // twice.
        if (isEmpty(text) || text.startsWith("<html>")) {
            return text;
        }
        // Escaping comes before the newline swap, so the inserted <br> tags stay markup.
        return "<html>" + escapeHtml(text).replace("\n", "<br>") + "</html>";
    }

    /**
     * A null pattern gives "", and no arguments means the pattern is returned without format
     * processing, so a literal % survives.
     */
    private static String formatSafe(String format, Object[] args) {
        if (format == null) {
            return "";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (java.util.IllegalFormatException e) {
            // On a bad pattern, the raw pattern and the listed arguments are logged instead of an
            // exception.
            return format + " " + Arrays.toString(args);
        }
    }

    /** Status lines of the news feed are shown in brackets. */
    public static boolean isStatusText(String text) {
        return text != null && text.startsWith("[") && text.endsWith("]");
    }

    public static boolean isInvalidPath(String path) {
        if (isBlank(path)) {
            return true;
        }
        try {
            // A path with characters the platform cannot accept makes toPath throw a runtime
            // exception, which is reported as invalid.
            new File(path).toPath();
            return false;
        } catch (RuntimeException e) {
            return true;
        }
    }

    public static String getParent(String path) {
        return path == null ? null : new File(path).getParent();
    }

    public static boolean copyFile(String from, String to) {
        try {
            // Any existing target is replaced; failures are logged and reported as false, not
            // thrown.
            Files.copy(new File(from).toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException | RuntimeException e) {
            logError("Couldn't copy " + from + " to " + to, e);
            return false;
        }
    }

    public static String dayName(int calendarDay) {
        // Takes a Calendar day constant: Calendar.SUNDAY, which is 1, indexes "Sunday" in the
        // English weekday names.
        return new DateFormatSymbols(Locale.US).getWeekdays()[calendarDay];
    }

    public static boolean isSameDay(Date a, Date b) {
        // Two nulls count as the same day; one null does not.
        if (a == null || b == null) {
            return a == b;
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        // Compares the year and day of year in the default zone.
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    /** A bar step given in days ("1 day", "1 d", ...). */
    public static boolean isDayStep(String step) {
        if (step == null) {
            return false;
        }
        String s = step.trim().toLowerCase(Locale.ROOT);
        // Lower-cased and trimmed first, so "2 Days", "1 day" and "1 d" all match.
        return s.endsWith("day") || s.endsWith("days") || s.endsWith(" d");
    }

    public static boolean isSpecialSecType(String secType) {
        return "BAG".equals(secType) || "CASH".equals(secType);
    }

    public static String formatIndex(int index) {
        // Zero-pads to at least three digits: 7 gives "007", and 1234 stays "1234".
        return String.format("%03d", index);
    }

    // ---------------------------------------------------------------- equality and hashing

    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isEqual(double a, double b) {
        // Exact comparison, no tolerance.
        return a == b;
    }

    public static boolean isEqual(double a, double b, double tolerance) {
        return Math.abs(a - b) <= tolerance;
    }

    public static boolean nearlyEqual(double a, double b, double tolerance) {
        return Math.abs(a - b) <= tolerance;
    }

    public static boolean isClose(double a, double b, double tolerance) {
        return Math.abs(a - b) <= tolerance;
    }

    public static boolean isSame(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean same(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean safeEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equalsSafe(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equalsNullSafe(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean sameBounds(Rectangle2D a, Rectangle2D b) {
        return Objects.equals(a, b);
    }

    public static int hashCodeOf(Object o) {
        return o == null ? 0 : o.hashCode();
    }

    public static int hashCodeOf(boolean b) {
        return Boolean.hashCode(b);
    }

    public static int hashCodeOf(int i) {
        return i;
    }

    public static int hashCodeOf(long l) {
        return Long.hashCode(l);
    }

    public static int hashCodeOf(double d) {
        return Double.hashCode(d);
    }

    public static int hashOf(Object o) {
        return hashCodeOf(o);
    }

    public static int hash(Object o) {
        return hashCodeOf(o);
    }

    public static int hash(double d) {
        return Double.hashCode(d);
    }

    public static int hash(Object[] values) {
        return Arrays.hashCode(values);
    }

    public static int hashAll(Object[] values) {
        return Arrays.hashCode(values);
    }

    public static int combineHash(int seed, int multiplier, Object[] values) {
        // With seed 17, multiplier 31 and two values a and b, the result is 31 * (31 * 17 + h(a))
        // + h(b); a null value adds 0.
        int result = seed;
        for (Object value : values) {
            result = multiplier * result + hashCodeOf(value);
        }
        return result;
    }

    // ---------------------------------------------------------------- unset markers

    public static boolean isValid(double d) {
        return !isInvalid(d);
    }

    /** A whole number is unset when it holds Long.MAX_VALUE (as an empty LongField gives). */
    public static boolean isValid(long l) {
        // Only Long.MAX_VALUE is the marker here; negative numbers are valid.
        return l != Long.MAX_VALUE;
    }

    public static boolean isValid(String s) {
        return isNotEmpty(s);
    }

    /** Unset (MAX_VALUE), NaN or infinite. */
    public static boolean isInvalid(double d) {
        // MAX_VALUE marks unset; NaN and both infinities are treated as unusable too.
        return d == Double.MAX_VALUE || Double.isNaN(d) || Double.isInfinite(d);
    }

    public static boolean isSet(double d) {
        // Only the marker is tested here, so NaN counts as set even though isValid would reject
        // it.
        return d != Double.MAX_VALUE;
    }

    public static boolean isSet(long l) {
        return l != Long.MAX_VALUE;
    }

    public static boolean isSet(String s) {
        return isNotEmpty(s);
    }

    public static boolean isUnset(double d) {
        return d == Double.MAX_VALUE;
    }

    /** An int is unset when it holds Integer.MAX_VALUE. */
    public static boolean isUnset(int i) {
        return i == Integer.MAX_VALUE;
    }

    public static boolean isDefined(double d) {
        return isValid(d);
    }

    public static boolean isValidValue(double d) {
        return isValid(d);
    }

    public static boolean isValidNumber(double d) {
        return isValid(d);
    }

    public static boolean isInvalidNumber(double d) {
        return isInvalid(d);
    }

    public static boolean isValidDouble(double d) {
        return isValid(d);
    }

    public static boolean isUsable(double d) {
        return isValid(d);
    }

    public static boolean isValidPrice(double d) {
        return isValid(d);
    }

    public static boolean isInvalidPrice(double d) {
        return isInvalid(d);
    }

    public static boolean isValidVolume(double d) {
        return isValid(d) && d >= 0;
    }

    public static boolean isValidSize(long size) {
        // Both markers are refused, since a size may come from an int field holding
        // Integer.MAX_VALUE.
        return size != Long.MAX_VALUE && size != Integer.MAX_VALUE && size >= 0;
    }

    public static boolean isValidSize(double size) {
        return isValid(size) && size >= 0;
    }

    public static boolean isValidInt(int i) {
        return i != Integer.MAX_VALUE;
    }

    /** Ids of zero or below and the unset markers are not valid. */
    public static boolean isValidId(long id) {
        // Zero and negative ids are refused, as are both the int and long unset markers.
        return id > 0 && id != Integer.MAX_VALUE && id != Long.MAX_VALUE;
    }

    public static boolean isValidTime(long millis) {
        return millis > 0 && millis != Long.MAX_VALUE;
    }

    public static boolean isSpecialValue(double d) {
        return isInvalid(d);
    }

    public static boolean isNullValue(Object o) {
        return o == null;
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean hasValue(double d) {
        // Unlike isValid, a zero also counts as having no value.
        return isValid(d) && d != 0;
    }

    public static boolean hasValue(String s) {
        return isNotEmpty(s);
    }

    public static boolean isZero(double d) {
        return d == 0;
    }

    public static boolean isNonZero(double d) {
        return isValid(d) && d != 0;
    }

    public static boolean isPositive(double d) {
        return isValid(d) && d > 0;
    }

    public static boolean isNumber(String s) {
        return isValid(parseNumber(s));
    }

    // ---------------------------------------------------------------- numbers

    /** The number in the text, or the unset marker when there is none. */
    public static double parseNumber(String s) {
        // Blank text and unparsable text both yield the unset marker, not an exception.
        if (isBlank(s)) {
            return Double.MAX_VALUE;
        }
        try {
            // Commas are removed before parsing, so "1,234.5" reads as 1234.5.
            return Double.parseDouble(s.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    /** The number in the text; text that is no number throws ParseException. */
    public static double parseDouble(String s) throws java.text.ParseException {
        double value = parseNumber(s);
        // The marker from parseNumber is turned into a checked exception for callers that need
        // one.
        if (value == Double.MAX_VALUE) {
            throw new java.text.ParseException("no number: " + s, 0);
        }
        return value;
    }

    public static double round(double value, int digits) {
        // Marker, NaN and infinite values pass through unchanged.
        if (isInvalid(value)) {
            return value;
        }
        double factor = Math.pow(10, digits);
        // For 1.2345 with 2 digits: 123.45 rounds to 123, and dividing gives 1.23. Negative digits
        // round to tens, hundreds and so on.
        return Math.round(value * factor) / factor;
    }

    public static double roundTo(double value, int digits) {
        return round(value, digits);
    }

    /** The value times ten to the power of digits, e.g. 0.035 scaled by 2 is 3.5. */
    public static double scale(double value, int digits) {
        // BigDecimal.valueOf works from the decimal text of the double, so the shift avoids the
        // binary error that multiplying the double directly can add.
        return java.math.BigDecimal.valueOf(value).scaleByPowerOfTen(digits).doubleValue();
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int gcd(int a, int b) {
        // Signs are dropped first: gcd(12, -18) runs through (12, 18), (18, 12), (12, 6), (6, 0)
        // and gives 6. gcd(0, x) is |x|.
        a = Math.abs(a);
        b = Math.abs(b);
        while (b != 0) {
            int t = a % b;
            a = b;
            b = t;
        }
        return a;
    }

    public static int gcd(int[] values) {
        // Starting from 0 works because gcd(0, x) is |x|: [4, 6] gives 4, then 2. An empty array
        // gives 0.
        int result = 0;
        for (int value : values) {
            result = gcd(result, value);
        }
        return result;
    }

    private static String formatWith(String pattern, double value) {
        // Unset, NaN and infinite values format as "", so empty cells show nothing.
        if (isInvalid(value)) {
            return "";
        }
        // A new DecimalFormat per call uses the default locale's symbols, so the separators follow
        // the user's locale.
        return new DecimalFormat(pattern).format(value);
    }

    /** The plain number, without trailing zeros. */
    public static String formatPlain(double value) {
        return formatWith("0.##########", value);
    }

    public static String format(double value) {
        return formatWith("#,##0.##", value);
    }

    public static String format(double value, NumberFormat format) {
        return isInvalid(value) ? "" : format.format(value);
    }

    public static String formatNumber(double value) {
        return formatWith("#,##0.##", value);
    }

    public static String formatDouble(double value) {
        return formatWith("#,##0.####", value);
    }

    public static String toDisplayString(Object value) {
        return valueOf(value);
    }

    public static String formatValue(double value) {
        return formatWith("#,##0.00", value);
    }

    public static String formatAmount(double value) {
        return formatWith("#,##0.00", value);
    }

    public static String formatPercent(double value) {
        // The value is not multiplied by 100: 12.5 gives "12.50%". The empty result for unset
        // values gets no % sign.
        String text = formatWith("0.00", value);
        return text.isEmpty() ? text : text + "%";
    }

    public static String formatVolume(double value) {
        return formatWith("#,##0", value);
    }

    public static NumberFormat createNumberFormat(Locale locale, int minDigits, int maxDigits, boolean grouping) {
        // A null locale means the default locale.
        NumberFormat format = locale == null ? NumberFormat.getNumberInstance() : NumberFormat.getNumberInstance(locale);
        format.setMinimumFractionDigits(minDigits);
        format.setMaximumFractionDigits(maxDigits);
        format.setGroupingUsed(grouping);
        return format;
    }

    // ---------------------------------------------------------------- arrays and collections

    public static double[] copyDoubles(double[] a) {
        return a == null ? null : a.clone();
    }

    public static double[] copy(double[] a) {
        return a == null ? null : a.clone();
    }

    public static String[] copy(String[] a) {
        return a == null ? null : a.clone();
    }

    public static int[] copyInts(int[] a) {
        return a == null ? null : a.clone();
    }

    public static char[] copyChars(char[] a) {
        return a == null ? null : a.clone();
    }

    public static String[] copyStrings(String[] a) {
        return a == null ? null : a.clone();
    }

    public static void copyArray(Object[] from, Object[] to) {
        // Copies only as many elements as the shorter array holds, from index 0 of both.
        System.arraycopy(from, 0, to, 0, Math.min(from.length, to.length));
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] castArray(Object[] values, Class<T> type) {
        // The array is created with the element type itself, so an element of another type makes
        // arraycopy throw ArrayStoreException.
        T[] result = (T[]) Array.newInstance(type, values.length);
        System.arraycopy(values, 0, result, 0, values.length);
        return result;
    }

    public static <T> T[] toTypedArray(Object[] values, Class<T> type) {
        return castArray(values, type);
    }

    public static <T> Set<T> toSet(T[] values) {
        // Duplicates collapse, and the result does not keep the array order.
        return new HashSet<>(Arrays.asList(values));
    }

    public static <T> Set<T> asSet(T[] values) {
        return toSet(values);
    }

    public static <T> List<T> asList(T[] values) {
        // Copied into an ArrayList, so the list can grow and does not write through to the array.
        return new ArrayList<>(Arrays.asList(values));
    }

    public static int indexOf(Object[] values, Object value) {
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                if (Objects.equals(values[i], value)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The index at which the item keeps the sorted list sorted (after equal items). */
    public static <T> int findInsertIndex(List<? extends T> list, T item, Comparator<? super T> comparator) {
        // Finds the upper bound, so the list must already be sorted by the same comparator. For
        // [1, 3, 3, 5] and item 3: mid 2 holds 3 ≤ 3 so low becomes 3; mid 3 holds 5 > 3 so high
        // becomes 3; the result is 3, after both 3s.
        int low = 0;
        int high = list.size();
        while (low < high) {
            // The unsigned shift keeps the midpoint correct even when low + high overflows int.
            int mid = (low + high) >>> 1;
            if (comparator.compare(list.get(mid), item) <= 0) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        return low;
    }

    // ---------------------------------------------------------------- threads

    public static Object getLock() {
        return LOCK;
    }

    public static Object getUiLock() {
        return UI_LOCK;
    }

    public static void invokeLater(Runnable r) {
        EventQueue.invokeLater(r);
    }

    public static void runLater(Runnable r) {
        EventQueue.invokeLater(r);
    }

    public static void post(Runnable r) {
        EventQueue.invokeLater(r);
    }

    public static void schedule(Runnable r) {
        EventQueue.invokeLater(r);
    }

    public static void scheduleDeferred(Runnable r) {
        EventQueue.invokeLater(r);
    }

    /** Runs at once on the event thread, else queues it there. */
    public static void runOnEdt(Runnable r) {
        // On the event thread the task runs before this method returns; from any other thread it
        // only gets queued, so the caller cannot assume it has finished.
        if (EventQueue.isDispatchThread()) {
            r.run();
        } else {
            EventQueue.invokeLater(r);
        }
    }

    public static void invokeInEdt(Runnable r) {
        runOnEdt(r);
    }

    public static void runOnAwt(Runnable r) {
        runOnEdt(r);
    }

    public static void runInAwt(Runnable r) {
        runOnEdt(r);
    }

    public static void runOnEventQueue(Runnable r) {
        runOnEdt(r);
    }

    public static void invokeOnEventThread(Runnable r) {
        runOnEdt(r);
    }

    public static void execute(Runnable r) {
        runOnEdt(r);
    }

    public static void invoke(Runnable r) {
        runOnEdt(r);
    }

    public static void run(Runnable r) {
        runOnEdt(r);
    }

    public static void runTask(Runnable r) {
        runOnEdt(r);
    }

    /** Runs on a pooled background thread. */
    public static void runAsync(Runnable r) {
        // The task goes to NamedThreadFactory.commonPool, off the event thread.
        NamedThreadFactory.commonPool.execute(r);
    }

    /** Returns false when interrupted. */
    public static boolean sleep(long millis) {
        try {
            Thread.sleep(millis);
            return true;
        } catch (InterruptedException e) {
            // The interrupt flag is set again, so code further up still sees the interruption.
            Thread.currentThread().interrupt();
            return false;
        }
    }

    public static Object invokeMethod(Object target, Class<?> type, String name) {
        try {
            // Only a method declared on type itself and taking no arguments is found; inherited
            // ones are not. A failure is logged and gives null, which is also what a void method
            // returns.
            Method method = type.getDeclaredMethod(name);
            method.setAccessible(true);
            return method.invoke(target);
        } catch (ReflectiveOperationException | RuntimeException e) {
            logException(e);
            return null;
        }
    }

    // ---------------------------------------------------------------- windows and dialogs

    public static Window getWindow(Component c) {
        if (c == null) {
            return null;
        }
        // A window is returned as it is; any other component gives its nearest window ancestor, or
        // null.
        return c instanceof Window ? (Window) c : SwingUtilities.getWindowAncestor(c);
    }

    public static Window getWindowFor(Component c) {
        return getWindow(c);
    }

    public static void trackWindow(Window w) {
        WINDOWS.put(w, Boolean.TRUE);
    }

    public static void registerWindow(Window w) {
        WINDOWS.put(w, Boolean.TRUE);
    }

    public static void centerOnScreen(Window w) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // The position is clamped to 0, so a window larger than the screen keeps its top-left
        // corner visible.
        w.setLocation(Math.max(0, (screen.width - w.getWidth()) / 2), Math.max(0, (screen.height - w.getHeight()) / 2));
    }

    public static void centerWindow(Window w) {
        centerOnScreen(w);
    }

    public static void center(Window w) {
        centerOnScreen(w);
    }

    public static void centerOn(Window w) {
        // Centers on the owner, falling back to the screen when there is none.
        centerOn(w, w.getOwner());
    }

    public static void centerOn(Window w, Component parent) {
        // A hidden or missing parent gives no useful position, so the screen is used instead.
        if (parent == null || !parent.isShowing()) {
            centerOnScreen(w);
        } else {
            w.setLocationRelativeTo(parent);
        }
    }

    public static void centerOnParent(Window w) {
        centerOn(w, w.getOwner());
    }

    public static void centerOnOwner(Window w, Component owner) {
        centerOn(w, owner);
    }

    public static Point getScreenLocation(java.awt.event.MouseEvent e) {
        return e.getLocationOnScreen();
    }

    /** Destroys a part, disposes a window, or empties a container. */
    public static void dispose(Object o) {
        // ConditionComponent is tested first, so such a component is destroyed and not just
        // emptied, even when it is also a Container. Other objects are ignored.
        if (o instanceof ConditionComponent) {
            ((ConditionComponent) o).destroy();
        } else if (o instanceof Window) {
            ((Window) o).dispose();
        } else if (o instanceof java.awt.Container) {
            ((java.awt.Container) o).removeAll();
        }
    }

    public static void applyFont(Font font, Component c) {
        if (font != null && c != null) {
            c.setFont(font);
        }
    }

    public static void beep() {
        Toolkit.getDefaultToolkit().beep();
    }

    public static String getDialogTitle() {
        return AppFlags.getDialogTitle();
    }

    public static void showMessage(Component parent, String message) {
        JOptionPane.showMessageDialog(parent, message, getDialogTitle(), JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showMessage(Component parent, boolean error, String message) {
        JOptionPane.showMessageDialog(parent, message, getDialogTitle(),
                error ? JOptionPane.ERROR_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showInfo(Component parent, String message) {
        showMessage(parent, message);
    }

    /** Shows the message with its argument filled in. */
    public static void showMessage(Component parent, String format, String arg) {
        // The single argument goes through formatSafe, so a bad pattern shows the raw pattern and
        // the argument instead of failing.
        showMessage(parent, formatSafe(format, new Object[] {arg}));
    }

    public static void showInfo(Component parent, String format, String arg) {
        showMessage(parent, formatSafe(format, new Object[] {arg}));
    }

    public static void showError(Component parent, String message) {
        JOptionPane.showMessageDialog(parent, message, getDialogTitle(), JOptionPane.ERROR_MESSAGE);
    }

    public static void showErrorDialog(Component parent, String message) {
        showError(parent, message);
    }

    public static void showWarning(Component parent, String message) {
        JOptionPane.showMessageDialog(parent, message, getDialogTitle(), JOptionPane.WARNING_MESSAGE);
    }

    public static boolean confirm(Component parent, String question) {
        // Closing the dialog, as well as answering No, gives false.
        return JOptionPane.showConfirmDialog(parent, question, getDialogTitle(), JOptionPane.YES_NO_OPTION)
                == JOptionPane.YES_OPTION;
    }

    public static boolean confirm(Component parent, String question, int optionType) {
        // Only the yes/OK answer counts; JOptionPane gives OK_OPTION the same value as YES_OPTION,
        // so this also works with OK_CANCEL_OPTION.
        return JOptionPane.showConfirmDialog(parent, question, getDialogTitle(), optionType)
                == JOptionPane.YES_OPTION;
    }

    public static boolean confirmFormatted(Component parent, String question, String arg) {
        return confirm(parent, formatSafe(question, new Object[] {arg}));
    }

    public static boolean isOverwriteDeclined(Component parent, String path) {
        // Returns false when no file exists at the path; the user is asked only when one does.
        return new File(path).exists() && !confirm(parent, path + " exists. Overwrite?");
    }

    public static String showInputDialog(Component parent, String message, String initial) {
        return (String) JOptionPane.showInputDialog(parent, message, getDialogTitle(), JOptionPane.QUESTION_MESSAGE,
                null, null, initial);
    }

    public static String showInputDialog(String title, String message, Component parent, String initial) {
        return (String) JOptionPane.showInputDialog(parent, message, title, JOptionPane.QUESTION_MESSAGE,
                null, null, initial);
    }

    /** Asks for a text typed into the given field, under the prompt; null when cancelled. */
    public static String showInputDialog(String title, String message, Component parent, javax.swing.JTextField field) {
        // The field is laid out under the message in the dialog, and its text is read only when OK
        // is chosen.
        int answer = JOptionPane.showConfirmDialog(parent, new Object[] {message, field}, title,
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        return answer == JOptionPane.OK_OPTION ? field.getText() : null;
    }

    /** Shows the message in a dialog with the title. */
    public static void showMessage(String title, String message) {
        JOptionPane.showMessageDialog(null, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    /** Asks for a text with an extra panel under the prompt; null when cancelled. */
    public static String promptInput(Component parent, String message, String initial, JComponent extra) {
        // Without an extra panel only the message is shown; with one, the panel appears under it.
        Object[] content = extra == null ? new Object[] {message} : new Object[] {message, extra};
        return (String) JOptionPane.showInputDialog(parent, content, getDialogTitle(), JOptionPane.QUESTION_MESSAGE,
                null, null, initial);
    }

    public static String chooseFile(Component parent, String initialDirectory) {
        JFileChooser chooser = new JFileChooser(initialDirectory);
        // Cancel and dialog errors both give null.
        if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        return chooser.getSelectedFile().getAbsolutePath();
    }

    /** Whether the two values differ by no more than epsilon. */
    public static boolean equals(double a, double b, double epsilon) {
        // A tolerance of 0 makes this an exact comparison.
        return Math.abs(a - b) <= epsilon;
    }
}
