package obtator.jutils;

/**
 * The application log, under the name some callers use; see Log.
 */
public class TwsLog extends Log {
    /**
     * Protected: instances come only from subclasses or this package.
     */
    protected TwsLog() {
    }
}
