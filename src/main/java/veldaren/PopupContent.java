package veldaren;

/**
 * The content of a popup that a PopupController shows: it takes its state from its model each
 * time the popup opens.
 */
public interface PopupContent {
    /** Brings the content up to date with its model, just before the popup shows it. */
    void applyFilter();
}
