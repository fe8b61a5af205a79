package obtator.feature.welcome;

import java.awt.GraphicsEnvironment;

import obtator.i18n.Language2;
import obtator.jutils.AppFlags;
import obtator.jutils.Log;

/**
 * The welcome (splash) screen shown during login and while the main window is built. Every call
 * is logged; no window is created in a headless run.
 */
public class WelcomeScreen {
    public static boolean flag;

    private static SplashScreen splash;
    private static String pending;

    private WelcomeScreen() {
    }

    private static synchronized SplashScreen splash() {
        // Stays null in a headless run, so every caller checks for null. Synchronized so only one
        // window is created.
        if (splash == null && !GraphicsEnvironment.isHeadless()) {
            splash = new SplashScreen(AppFlags.getDialogTitle());
        }
        return splash;
    }

    /** Shows the screen if it is not showing yet. */
    public static void show() {
        SplashScreen s = splash();
        if (s != null) {
            s.showScreen();
        }
    }

    /** Clears message and countdown for a new login. */
    public static void reset() {
        // Cleared even with no window.
        pending = null;
        SplashScreen s = splash();
        if (s != null) {
            s.stopCountdown();
            s.setMessage(null);
            s.setStatus("");
        }
    }

    /** The runnable is run when the user cancels on the screen. */
    public static void setListener(Runnable listener) {
        SplashScreen s = splash();
        if (s != null) {
            s.setCancelListener(listener);
        }
    }

    /** Shows the status; with keepCountdown false a running countdown is stopped. */
    public static void setStatus(String text, boolean keepCountdown) {
        // Logged even when headless.
        Log.logInfo("Welcome: " + text);
        SplashScreen s = splash();
        if (s != null) {
            if (!keepCountdown) {
                s.stopCountdown();
            }
            s.setStatus(text);
        }
    }

    /** The message showing now, or null. */
    public static String getPending() {
        return pending;
    }

    public static void setMessage(String message) {
        // Kept even when headless, so getPending still answers.
        pending = message;
        SplashScreen s = splash();
        if (s != null) {
            s.setMessage(message);
        }
    }

    public static void clearMessage() {
        setMessage(null);
    }

    public static void setProgress(int value) {
        SplashScreen s = splash();
        if (s != null) {
            s.setProgress(value);
        }
    }

    /** Logs an event of a source and shows its message as the status. */
    public static void logEvent(String message, String source, String event) {
        Log.logInfo(source + " " + event + ": " + message);
        SplashScreen s = splash();
        if (s != null) {
            // An event always ends a running countdown.
            s.stopCountdown();
            s.setStatus(message);
        }
    }

    /** Counts the seconds down on the status line. */
    public static void setCountdown(int seconds) {
        SplashScreen s = splash();
        if (s != null) {
            s.startCountdown(seconds);
        }
    }

    /** Starts a build step: its text (by key) becomes the status. */
    public static void beginStep(String stepKey, String source, String detail) {
        Log.logInfo(source + ": " + detail);
        SplashScreen s = splash();
        if (s != null) {
            // A step brings the screen up even if show was never called.
            s.showScreen();
            s.setStatus(Language2.getString(stepKey));
        }
    }

    public static void step(String source, String detail) {
        // Logs only; the screen is not touched.
        Log.logInfo(source + ": " + detail);
    }

    /** Closes the screen once the main window is up. */
    public static synchronized void finish() {
        pending = null;
        if (splash != null) {
            splash.close();
            // Cleared so a later show creates a new window.
            splash = null;
        }
    }
}
