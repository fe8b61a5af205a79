package norrivio;

/**
 * Why the attributes of an order are brought up to date.
 */
public enum UpdateReason {
    /**
     * The only reason this enum defines.
     */
    DEFAULT
}
