package obtator.jutils;

import java.io.OutputStream;

/**
 * Closes a log stream that has been replaced by a new one.
 */
class StreamCloser implements Runnable {
    private final OutputStream stream;
    private final String fileName;

    StreamCloser(OutputStream stream, String fileName) {
        this.stream = stream;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        try {
            stream.close();
        } catch (Exception ex) {
            // A failure is only logged, with the file name to tell which replaced log it was.
            Log.printMessage(": Couldn't close log file " + fileName + " - ", ex);
        }
    }
}
