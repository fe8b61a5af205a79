package obtator.jutils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the errors that the log reports, the latest ones, for the diagnostics bundle.
 */
public class Diagnostics implements IDiagnostics {
    private static final int KEPT = 100;

    private final List<Throwable> errors = new ArrayList<Throwable>();

    /** Starts receiving the log's errors. */
    public void init() {
        Log.setDiagnostics(this);
    }

    public synchronized void report(Throwable th, boolean print) {
        if (errors.size() == KEPT) {
            errors.remove(0);
        }
        errors.add(th);
        if (print) {
            th.printStackTrace();
        }
    }

    /** The errors kept, oldest first. */
    public synchronized List<Throwable> getErrors() {
        return new ArrayList<Throwable>(errors);
    }
}
