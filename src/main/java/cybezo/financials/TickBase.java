package cybezo.financials;

/**
 * How the financials are shown.
 */
public enum TickBase {
    /**
     * The only value, so every TickBase in use is DEFAULT.
     */
    DEFAULT
}
