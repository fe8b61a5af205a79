package obtator.jutils;

/**
 * Receives the errors that the log reports, for the diagnostics bundle.
 */
public interface IDiagnostics {
    void init();

    /**
     * print asks for the error to be written out as well as recorded.
     */
    void report(Throwable th, boolean print);
}
