package veldaren;

import java.awt.Component;

/**
 * Split pane whose divider place is saved and restored under a key.
 */
public class JtsSplitPane extends JSplitPane {

    private final String key;

    /**
     * @param owner the window or content the pane belongs to; its class names the saved key
     * @param percent share of the space, in percent, that the first component gets at first
     */
    public JtsSplitPane(Object owner, int orientation, Component first, Component second, int percent) {
        super(orientation, true, first, second);
        this.key = (owner == null ? "" : owner.getClass().getSimpleName() + ".") + "split";
        setResizeWeight(percent / 100.0);
        setDividerLocation(percent / 100.0);
    }

    public JtsSplitPane(int orientation, Component first, Component second) {
        super(orientation, true, first, second);
        this.key = "split";
    }

    /** Name the divider place is saved under. */
    public String getKey() {
        return this.key;
    }
}
