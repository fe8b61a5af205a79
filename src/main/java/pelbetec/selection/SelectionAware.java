package pelbetec.selection;

/**
 * An action whose availability depends on the current selection.
 */
public interface SelectionAware {
}
