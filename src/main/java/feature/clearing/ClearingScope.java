package feature.clearing;

/**
 * Which clearings a clearing field offers.
 */
public enum ClearingScope {
    /** The clearings of the owner's rules. */
    DEFAULT
}
