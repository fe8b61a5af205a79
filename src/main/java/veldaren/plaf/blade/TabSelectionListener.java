package veldaren.plaf.blade;

/**
 * Told by a TabModel that the selected tab index was set.
 */
public interface TabSelectionListener {
    /**
     * Receives the model index that was set.
     */
    void selectionChanged(int index);
}
