package qmor.tickdot;

/**
 * A row of a tick table whose cells a column can decorate, such as a trade of the Time and Sales
 * window.
 */
public interface Tick {

    /** The time of the tick in milliseconds. */
    long getTime();
}
