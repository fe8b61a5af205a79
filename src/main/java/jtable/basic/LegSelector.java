package jtable.basic;

/**
 * A table that lays out its column widths itself when they are to be fitted.
 */
public interface LegSelector {

    /** Fits the column widths; true when the table did so and nothing else is needed. */
    boolean layoutColumnAutoResize();
}
