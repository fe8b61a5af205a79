package pelbetec;

import java.awt.Component;

import pelbetec.selection.Selection;

/**
 * What an action does with the selection of the window it is invoked in (see
 * HotkeyAction.perform, performOnFirst and performAny). A kind may apply only to some windows.
 */
public interface ComponentOwner {

    /** True when the kind works for the window of the source; every window by default. */
    default boolean appliesTo(Component source) {
        // Override this to limit a kind to some windows. The default never refuses one.
        return true;
    }

    /** Does the action's work for the selection (its items, context and window group). */
    void perform(Component source, Selection selection);
}
