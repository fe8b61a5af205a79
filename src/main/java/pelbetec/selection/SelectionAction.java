package pelbetec.selection;

/**
 * An action offered in the menus of a selection; it decides from the selection whether it is
 * shown and enabled.
 */
public interface SelectionAction {
    /**
     * By default this defers to isEnabledFor, so an action may override either method.
     */
    default boolean isEnabled(ChildRegistry registry) {
        return isEnabledFor(registry);
    }

    /**
     * By default this defers to isVisibleFor, so an action may override either method.
     */
    default boolean isVisible(ChildRegistry registry) {
        return isVisibleFor(registry);
    }

    /** What isEnabled asks by default; actions may decide here instead. */
    default boolean isEnabledFor(ChildRegistry registry) {
        return true;
    }

    /** What isVisible asks by default; actions may decide here instead. */
    default boolean isVisibleFor(ChildRegistry registry) {
        return true;
    }
}
