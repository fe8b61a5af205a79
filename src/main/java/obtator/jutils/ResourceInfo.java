package obtator.jutils;

/**
 * Timestamp and size of a remote resource.
 */
public interface ResourceInfo {
    /** Last modification, epoch millis; 0 when unknown. */
    long getLastModified();

    /** Size in bytes; -1 when unknown. */
    long getLength();
}
