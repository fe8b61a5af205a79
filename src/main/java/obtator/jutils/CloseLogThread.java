package obtator.jutils;

import java.io.OutputStream;

/**
 * Closes the log stream off the calling thread, then clears the log's stream.
 */
class CloseLogThread extends TimedThread {
    private final OutputStream stream;

    CloseLogThread(String name, OutputStream stream) {
        super(name);
        this.stream = stream;
    }

    @Override
    public void run() {
        try {
            stream.close();
        } catch (Exception ex) {
            Log.printMessage(": Couldn't close log file - ", ex);
        }
        // This runs even when close failed, so the log's stream is cleared either way.
        Log.setLogStreamInternal(null);
    }
}
