package pelbetec.selection;

/**
 * An action offered in the menus of a selection; it decides from the selection whether it is
 * shown and enabled.
 */
public interface SelectionAction {
    default boolean isEnabled(ChildRegistry registry) {
        return true;
    }

    default boolean isVisible(ChildRegistry registry) {
        return true;
    }
}
