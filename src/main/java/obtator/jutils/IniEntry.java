package obtator.jutils;

/**
 * One key=value line of an ini section; the key keeps its original spelling.
 */
public class IniEntry {
    /**
     * Kept as read; this class folds no case.
     */
    public final String key;
    public final String value;

    public IniEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
