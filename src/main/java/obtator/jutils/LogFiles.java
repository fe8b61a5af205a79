package obtator.jutils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Open append streams of log files, one per log directory; see LogFileManager.
 */
public final class LogFiles {
    private static final LogFiles INSTANCE = new LogFiles();

    private LogFiles() {
    }

    public static LogFiles getInstance() {
        return INSTANCE;
    }

    public FileOutputStream open(String dir, String fileName) throws IOException {
        // The directory is the key, so each directory has one stream, and a new fileName there
        // replaces it.
        return LogFileManager.getInstance().openStream(dir, new java.io.File(dir, fileName).getPath());
    }

    public void close(String dir) {
        LogFileManager.getInstance().closeStream(dir);
    }

    public String lineSeparator() {
        return LogFileManager.getInstance().getLineSeparator();
    }
}
