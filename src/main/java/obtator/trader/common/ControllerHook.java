package obtator.trader.common;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;

import obtator.jutils.Log;

/**
 * Hands links and files to the desktop: links open in the browser, files in the program the
 * system has for them. Failures are logged.
 */
public class ControllerHook {
    /** Opens the link in the browser. */
    public static void open(String link) {
        openUrl(link);
    }

    public static void openUrl(String link) {
        // Null or blank links are ignored without a log entry.
        if (link == null || link.trim().isEmpty()) {
            return;
        }
        try {
            // Trimmed, so surrounding spaces don't make the URI invalid.
            Desktop.getDesktop().browse(new URI(link.trim()));
        } catch (Exception | Error e) {
            // An Error is wrapped in an Exception before it is logged.
            Log.logError("Couldn't open " + link, e instanceof Exception ? e : new Exception(e));
        }
    }

    /** Opens a link given as text. */
    public static void launch(String link) {
        openUrl(link);
    }

    public static void forward(String link) {
        openUrl(link);
    }

    /** Opens the file in the program the system has for it. */
    public static void dispatch(String fileName) {
        // Null or blank names are ignored without a log entry.
        if (fileName == null || fileName.trim().isEmpty()) {
            return;
        }
        try {
            Desktop.getDesktop().open(new File(fileName));
        } catch (Exception | Error e) {
            Log.logError("Couldn't open " + fileName, e instanceof Exception ? e : new Exception(e));
        }
    }
}
