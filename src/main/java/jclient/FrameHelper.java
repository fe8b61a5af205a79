package jclient;

public class FrameHelper {

    /** Readies a chooser panel for a registration that will answer into it: it shows the wait cursor until the answer comes. */
    public static void prepare(ChooserPanel panel) {
        // Nothing here resets the cursor.
        panel.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
    }
}
