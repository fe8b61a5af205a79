package veldaren;

import java.awt.Component;

/**
 * Split pane of the application. It may have a default divider place in pixels, which a saved
 * split configuration falls back to; -1 means none.
 */
public class JSplitPane extends javax.swing.JSplitPane {

    private int defaultDividerLocation = -1;

    public JSplitPane(int orientation) {
        // Both constructors leave the default at -1 until setDefaultDividerLocation is called.
        super(orientation);
    }

    public JSplitPane(int orientation, boolean continuousLayout, Component first, Component second) {
        super(orientation, continuousLayout, first, second);
    }

    public int getDefaultDividerLocation() {
        return this.defaultDividerLocation;
    }

    public void setDefaultDividerLocation(int location) {
        this.defaultDividerLocation = location;
    }
}
