package jalrorio;

/**
 * Whether the order of a combo entry can be transmitted.
 */
public enum TransmitKind {
    /**
     * VALID means the entry's order may be transmitted; INVALID means it may not.
     */
    VALID,
    INVALID
}
