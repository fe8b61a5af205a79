package obtator.jutils;

/**
 * Receives the errors that the log reports; those it is asked to print go to the error stream.
 */
public class Diagnostics implements IDiagnostics {

    /** Starts receiving the log's errors. */
    public void init() {
        Log.setDiagnostics(this);
    }

    public void report(Throwable th, boolean print) {
        // Errors that are not to be printed are received and otherwise dropped here.
        if (print) {
            th.printStackTrace();
        }
    }
}
