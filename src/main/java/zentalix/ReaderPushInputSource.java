package zentalix;

import java.io.IOException;
import java.io.Reader;

/**
 * The source that pushes the text of theoretical price sets to the XML parser: it is told when
 * the parser is done with a reader, whether a model was taken from it, and closes the reader.
 */
public class ReaderPushInputSource {

    private int taken;
    private int dropped;

    /**
     * The reader is closed whether or not its model was taken.
     */
    public synchronized void notifyModelResult(Reader reader, boolean accepted) throws IOException {
        if (accepted) {
            taken++;
        } else {
            dropped++;
        }
        // Closing comes after counting, so the count holds even when close throws.
        reader.close();
    }

    public synchronized int getTakenCount() {
        return taken;
    }

    public synchronized int getDroppedCount() {
        return dropped;
    }
}
