package obtator.jutils;

import java.io.File;

/**
 * Tells the files that belong to the running session: the current log and the message logs.
 */
public final class SessionFilter {
    private SessionFilter() {
    }

    public static boolean isSessionFile(String path) {
        if (path == null) {
            return false;
        }
        String log = Log.getLogFileName();
        // Compared as absolute paths, so relative and full spellings of the log both match.
        if (log != null && new File(log).getAbsolutePath().equals(new File(path).getAbsolutePath())) {
            return true;
        }
        String name = new File(path).getName().toLowerCase();
        // Case-insensitive, e.g. MSG1.LOG counts.
        return name.startsWith("msg") && name.endsWith(".log");
    }
}
