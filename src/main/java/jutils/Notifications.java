package jutils;

import java.awt.Component;

import obtator.trader.common.tag.ErrorTag;

/**
 * Tells the user something, by a tag's text; see MessageBox.
 */
public final class Notifications {
    private Notifications() {
    }

    public static void show(Component parent, ErrorTag tag) {
        // Shown as an information message, not as an error.
        MessageBox.show(parent, tag);
    }
}
