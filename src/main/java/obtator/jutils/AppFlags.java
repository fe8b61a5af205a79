package obtator.jutils;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.util.Objects;

import javax.swing.JDialog;

/**
 * Process-wide switches shared by many classes, and the small helpers that go with them. The
 * switches start cleared.
 */
public class AppFlags {
    /**
     * Plain statics, not volatile: a change made on one thread may not be seen at once on another.
     */
    public static boolean flag;
    public static boolean toggled;
    public static boolean enabled;
    public static boolean toggle;
    public static boolean debugFlag;
    public static boolean swapped;
    public static boolean state;
    public static boolean active;
    public static boolean debugMode;
    public static boolean guard;
    public static boolean flipped;
    public static boolean swapToggle;
    public static boolean flipState;
    public static boolean switched;
    public static boolean flipEnabled;
    public static boolean detached;
    public static boolean branchFlag;
    public static boolean flowToggle;
    public static boolean reversible;
    public static boolean flowFlag;
    public static boolean stateFlag;
    public static boolean DEBUG_ENABLED;
    public static boolean ENABLED;
    public static boolean copyToggle;
    public static boolean controlFlag;
    public static boolean helpToggle;
    public static boolean advanceFlowState;
    public static boolean invertOnCopy;
    public static boolean strictMode;
    public static boolean debug;
    public static boolean debugEnabled;
    public static boolean flowSwitch;
    public static boolean toggleMode;

    /**
     * Never null, because setDialogTitle turns null into empty.
     */
    private static String dialogTitle = "";

    protected AppFlags() {
    }

    // ---------------------------------------------------------------- modes

    public static boolean isDebug() {
        // Always false, so every debug check, and the logging guarded by it, is off.
        return false;
    }

    public static boolean isDebugEnabled() {
        return isDebug();
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    /** When set, a fatal error ends the process after it is logged. */
    public static boolean exitOnFatalError() {
        // Always false, so this switch never ends the process on a fatal error.
        return false;
    }

    public static boolean isOffline() {
        return false;
    }

    public static boolean isNameTracking() {
        return false;
    }

    public static boolean useComponentNames() {
        return false;
    }

    public static boolean isNamingEnabled() {
        return false;
    }

    public static boolean hasEventFilters() {
        return false;
    }

    public static boolean isWarningEnabled() {
        return false;
    }

    public static boolean isReconnectLimited() {
        return false;
    }

    public static boolean isQuickReconnect() {
        return false;
    }

    /** Links of any kind may be followed. */
    public static boolean isLinkAllowed(String description) {
        // Any non-null description is allowed; only null is refused.
        return description != null;
    }

    protected static TimeClock clock() {
        return new TimeClock();
    }

    // ---------------------------------------------------------------- text

    public static boolean isEmpty(String s) {
        // Empty means null or length 0. White space counts as text here, unlike in isBlank.
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isNonEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isBlank(String s) {
        // Only white space counts as blank; e.g. " " is blank but not empty.
        return s == null || s.trim().length() == 0;
    }

    public static boolean hasText(String s) {
        return !isBlank(s);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean messageMatches(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean samePoint(Point a, Point b) {
        return Objects.equals(a, b);
    }

    /** Null becomes empty and surrounding white space is removed. */
    public static String normalize(String s) {
        return s == null ? "" : s.trim();
    }

    public static String toDisplayText(String s) {
        // Underscores become spaces; e.g. LIMIT_ORDER gives LIMIT ORDER. Null gives empty.
        return s == null ? "" : s.replace('_', ' ');
    }

    /** The pattern with each {i} replaced by args[i]. */
    public static String format(String pattern, String[] args) {
        // A null pattern or null args return the pattern unchanged.
        if (pattern == null || args == null) {
            return pattern;
        }
        String result = pattern;
        for (int i = 0; i < args.length; i++) {
            // Replaced in index order, so a {1} inside the value put in for {0} is replaced later.
            // A null arg prints as null. E.g. "{0} of {1}" with 3 and 5 gives "3 of 5".
            result = result.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return result;
    }

    /** The first entry of a comma separated list, or the default when there is none. */
    public static String extractValue(String list, String defaultValue) {
        if (isBlank(list)) {
            return defaultValue;
        }
        int comma = list.indexOf(',');
        // E.g. " a , b" gives "a". ",b" gives the default, because its first entry is empty.
        String first = (comma < 0 ? list : list.substring(0, comma)).trim();
        return first.isEmpty() ? defaultValue : first;
    }

    public static String buildPath(String directory, String fileName) {
        // With no directory this is the file name alone; otherwise the two are joined with the
        // platform separator.
        return isEmpty(directory) ? fileName : new File(directory, fileName).getPath();
    }

    public static String className(Class<?> type) {
        return type.getSimpleName();
    }

    /** The first size bytes, in hex. */
    public static String describe(byte[] data, int size) {
        StringBuilder sb = new StringBuilder();
        // Stops at the end of the array when size is larger. A size of 0 or less gives empty.
        for (int i = 0; i < size && i < data.length; i++) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // Masked so negative bytes print as two digits; e.g. -1 prints as ff.
            sb.append(String.format("%02x", data[i] & 0xff));
        }
        return sb.toString();
    }

    public static String formatStackTrace(StackTraceElement[] trace) {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : trace) {
            // One line per frame, laid out like a printed stack trace.
            sb.append("\tat ").append(element).append('\n');
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- threads and windows

    /** Returns false when interrupted. */
    public static boolean pause(long millis) {
        try {
            Thread.sleep(millis);
            return true;
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers further up still see the interrupt.
            Thread.currentThread().interrupt();
            return false;
        }
    }

    public static void sleep(long millis) {
        // Ignores whether the sleep was cut short.
        pause(millis);
    }

    public static void post(Runnable r) {
        // Runs later on the event thread, even when called from it.
        EventQueue.invokeLater(r);
    }

    /** Notes use of the UI off the event thread in debug mode. */
    public static void checkThread(String threadName) {
        if (isDebug()) {
            Log.logConsole("UI used off the event thread by " + threadName);
        }
    }

    public static void logModalShow() {
        if (isDebug()) {
            Log.logConsole("Modal dialog shown");
        }
    }

    public static void beforeModalShow() {
        logModalShow();
    }

    public static String getDialogTitle() {
        return dialogTitle;
    }

    public static void setDialogTitle(String title) {
        dialogTitle = title == null ? "" : title;
    }

    public static void configureDialog(JDialog dialog) {
        // Closing disposes the dialog instead of only hiding it.
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }

    public static void centerOnScreen(Window w) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Uses the screen size from the toolkit. E.g. screen 1920, window 800 gives x 560. The 0
        // floor keeps the top-left corner of an oversized window on the screen.
        w.setLocation(Math.max(0, (screen.width - w.getWidth()) / 2), Math.max(0, (screen.height - w.getHeight()) / 2));
    }
}
