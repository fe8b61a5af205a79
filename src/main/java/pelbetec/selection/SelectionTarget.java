package pelbetec.selection;

/**
 * Told about each new selection of the provider it listens to.
 */
public interface SelectionTarget {
    void applySelection(SelectionContext selection);
}
