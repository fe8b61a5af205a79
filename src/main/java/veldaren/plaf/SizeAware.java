package veldaren.plaf;

/**
 * A component of a title pane that draws itself larger when the title pane is large.
 */
public interface SizeAware {

    /**
     * true for the large title pane size, false for the default one.
     */
    void setLargeSize(boolean large);
}
