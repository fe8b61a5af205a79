package feature.group;

/**
 * A view that shows the data of a time range of a chart (for example the time and sales around a
 * bar) and can be brought up again or closed.
 */
public interface ChartRange {
    /** Whether the user closed the view. */
    boolean isClosed();
}
