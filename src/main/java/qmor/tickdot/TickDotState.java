package qmor.tickdot;

/**
 * The state of a cell's tick dot.
 */
public enum TickDotState {
    /**
     * The only state; every new TickDot starts with it.
     */
    NONE
}
