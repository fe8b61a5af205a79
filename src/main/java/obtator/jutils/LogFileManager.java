package obtator.jutils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one open append stream per log, so each line does not reopen its file.
 */
public class LogFileManager {
    private static final LogFileManager INSTANCE = new LogFileManager();
    /**
     * Lines end with CR LF on every platform, not with the system separator.
     */
    private static final String LINE_SEPARATOR = "\r\n";

    /**
     * Both maps are keyed by log path and change together under this object's lock.
     */
    private final Map<String, FileOutputStream> streams = new HashMap<>();
    private final Map<String, String> files = new HashMap<>();

    public static LogFileManager getInstance() {
        return INSTANCE;
    }

    /** The open stream of the log, reopened when the log now goes to another file. */
    public synchronized FileOutputStream openStream(String logPath, String filePath) throws IOException {
        FileOutputStream stream = streams.get(logPath);
        // The stream is reused only while the log still points at the same file path.
        if (stream != null && filePath.equals(files.get(logPath))) {
            return stream;
        }
        // The old stream is closed before the new one opens, so a log holds at most one.
        closeStream(logPath);
        // true appends, so earlier lines in the file are kept.
        stream = new FileOutputStream(filePath, true);
        streams.put(logPath, stream);
        files.put(logPath, filePath);
        return stream;
    }

    public synchronized void closeStream(String logPath) {
        FileOutputStream stream = streams.remove(logPath);
        files.remove(logPath);
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Log.logConsole("Error closing log " + logPath + " - " + e);
            }
        }
    }

    public String getLineSeparator() {
        return LINE_SEPARATOR;
    }
}
