package jutils;

import java.awt.Component;

import obtator.trader.common.tag.ErrorTag;

/**
 * Reports the outcome of an action to the user, by a tag's text.
 */
public final class Actions {
    private Actions() {
    }

    public static void fire(Component parent, ErrorTag tag) {
        // Shows the same message box as ActionNotice.showUnavailable.
        MessageBox.show(parent, tag);
    }
}
