package pelbetec.selection;

/**
 * Marks a panel that follows the selection of its window.
 */
public interface SelectionListener {
}
