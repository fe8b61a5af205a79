package belvalio;

/**
 * How orders of a security type are routed by default: SMART routing, or NONE for no choice
 * (the global settings then decide).
 */
public enum RoutingStrategy {
    /**
     * Declared first, so NONE has ordinal zero.
     */
    NONE,
    SMART
}
