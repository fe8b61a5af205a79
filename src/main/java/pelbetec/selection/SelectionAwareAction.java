package pelbetec.selection;

/**
 * An action made for a menu item that follows the selection of its window.
 */
public interface SelectionAwareAction extends SelectionAware {
}
