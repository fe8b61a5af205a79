package feature.configure.data_holders;

/**
 * What a list of configurable items is shown for: its current selection, which the items are
 * checked against.
 */
public interface ItemSource {
    /** The current selection; null when there is none. */
    Object getCurrent();
}
