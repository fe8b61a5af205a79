package app.brabeto;

import java.io.BufferedReader;
import java.io.Reader;

/**
 * Reads the jar versions of a Risk Navigator version map entry as properties text.
 */
class TickFlags extends BufferedReader {

    TickFlags(Reader entry) {
        // Only buffers the entry reader; nothing else is added to BufferedReader.
        super(entry);
    }
}
