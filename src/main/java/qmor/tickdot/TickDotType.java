package qmor.tickdot;

/**
 * The kind of tick dot a cell shows.
 */
public enum TickDotType {
    /**
     * The only kind; every new TickDot starts with it.
     */
    NONE
}
