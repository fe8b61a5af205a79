package qmor.tickdot;

/**
 * Where a cell shows its tick dot.
 */
public enum TickDotLocation {
    /**
     * NONE shows no dot; a null location is turned into it.
     */
    NONE,
    LEFT,
    RIGHT
}
