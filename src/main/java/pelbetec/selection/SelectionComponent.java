package pelbetec.selection;

/**
 * A component (a table, a list) that shows a selection a hotkey can act on.
 */
public interface SelectionComponent {
}
