package jutils;

import java.awt.Component;

import trader.common.tag.ActionTag;

/**
 * Applies an action tag to a component: the action registered for the tag on the component or
 * its window is run, see {@link TagActions}.
 */
public final class ActionTagHelper {
    /**
     * Holds only static helpers, so no instance is made.
     */
    private ActionTagHelper() {
    }

    /** True when an enabled action for the tag was found and ran. */
    public static boolean apply(Component c, ActionTag tag) {
        return TagActions.perform(c, tag);
    }
}
