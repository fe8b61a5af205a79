package jutils;

import java.awt.Component;

import obtator.trader.common.tag.ErrorTag;

/**
 * Tells the user that an action cannot be used here.
 */
public final class ActionNotice {
    private ActionNotice() {
    }

    public static void showUnavailable(Component parent, ErrorTag action) {
        // Shows a message box with the tag's text over the parent.
        MessageBox.show(parent, action);
    }
}
