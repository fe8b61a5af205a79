package pelbetec.selection;

/**
 * A hotkey action offered in a selection's context menu.
 */
public interface ContextAction {

    /** Whether the action can act on the selection. */
    boolean isApplicable(SelectionContext context);

    /** Whether the action is listed in the menu of the selection. */
    boolean isVisible(SelectionContext context);
}
