package rallero;

/**
 * A market-data record kept under a key of its own.
 */
public interface KeyedRecord {
    /**
     * The key under which the record is kept and found.
     */
    String getKey();
}
