package veldaren.dayofweek;

/**
 * Told when the selected days of a DayOfWeekSelection change.
 */
public interface SelectionListener {

    void selectionChanged();

    /** What the selection calls; it is the same as selectionChanged. */
    default void onSelectionChanged() {
        // Implement selectionChanged; overriding this would stop selectionChanged being called
        // through it.
        selectionChanged();
    }
}
