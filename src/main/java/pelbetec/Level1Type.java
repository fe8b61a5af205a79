package pelbetec;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

/**
 * Remembers which component had the keyboard focus, so that it can get it back once a window
 * opened in between (the help frame, for instance) is done with it.
 */
public class Level1Type {
    private final Component owner;

    private Level1Type(Component owner) {
        this.owner = owner;
    }

    /** Remembers the current focus owner. */
    public static Level1Type capture() {
        // The owner may be null when no component has the focus; restore then does nothing.
        return new Level1Type(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
    }

    /** Gives the focus back to the component remembered by state, if it is still showing. */
    public static void restore(Level1Type state) {
        Component c = state == null ? null : state.owner;
        // A component hidden or closed in the meantime is skipped rather than given the focus.
        if (c != null && c.isShowing()) {
            c.requestFocus();
        }
    }

    /** A task that gives the focus back to the component that has it now. */
    public static Runnable createTask() {
        // The focus owner is captured now, not when the task runs.
        final Level1Type state = capture();
        return () -> restore(state);
    }

    /** Nothing to free: the state holds only a reference to the component. */
    public void release() {
    }
}
