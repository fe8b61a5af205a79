package talrenex.history;

/**
 * How strongly the completed orders button blinks: not at all, for a while, or until seen.
 */
public enum BlinkVolume {
    NONE,
    QUIET,
    LOUD
}
