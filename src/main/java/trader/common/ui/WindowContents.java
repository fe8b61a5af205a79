package trader.common.ui;

import belvalio.AbstractContent;

import feature.group.GroupableFrame;

/**
 * Puts the saved contents of a window back into the window.
 */
public final class WindowContents {

    private WindowContents() {
    }

    /** The window keeps the content in its configuration, in place of one of the same class. */
    public static void restore(AbstractContent content, GroupableFrame window) {
        // Only the window's configuration is changed here.
        window.getWindowConfiguration().setContent(content);
    }
}
