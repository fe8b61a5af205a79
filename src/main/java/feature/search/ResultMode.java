package feature.search;

/**
 * How a search result is applied when the user picks it.
 */
public enum ResultMode {
    /** The user is brought to the result. */
    DEFAULT
}
