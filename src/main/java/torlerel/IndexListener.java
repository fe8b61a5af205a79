package torlerel;

/**
 * Told when the capability of an index (by contract id) becomes known.
 */
public interface IndexListener {
    /**
     * The capability is one of the three IndexCapability values.
     */
    void capabilityChanged(int tag, IndexCapability capability);
}
