package scanner.filter.error;

/**
 * The side of a filter that its host drives: the host's error state and its visibility on screen.
 */
public interface FilterTarget {

    /**
     * Called with the host's new error state; updateVisibility then rechecks whether the host is
     * on screen.
     */
    void setActive(boolean active);

    void updateVisibility();
}
