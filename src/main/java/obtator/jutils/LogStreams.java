package obtator.jutils;

import java.io.PrintStream;

/**
 * The console streams the log writes to, taken from System.out and System.err.
 */
final class LogStreams {
    private static volatile PrintStream out = System.out;
    private static volatile PrintStream err = System.err;

    private LogStreams() {
    }

    /** Picks up the current System streams. */
    static void refresh() {
        // Call this after System.setOut or setErr; until then the old streams stay in use.
        out = System.out;
        err = System.err;
    }

    static PrintStream out() {
        return out;
    }

    static PrintStream err() {
        return err;
    }
}
