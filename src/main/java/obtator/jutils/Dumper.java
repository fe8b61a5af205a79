package obtator.jutils;

/**
 * Writes debug dumps to the log, one line per write; a subclass may change how the keys and
 * values of a dumped map are shown.
 */
public class Dumper {
    /**
     * Each call becomes one info line in the log; override to send dumps elsewhere.
     */
    public void write(String line) {
        Log.logInfo(line);
    }

    /** The key shown for a map entry. */
    public Object getKey(Object key, Object value) {
        return key;
    }

    /** The value shown for a map entry. */
    public Object getValue(Object key, Object value) {
        return value;
    }
}
