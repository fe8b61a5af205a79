package pelbetec.selection;

/**
 * Opens the window of a context-menu action for the targets of a selection.
 */
public interface TargetHandler {
}
