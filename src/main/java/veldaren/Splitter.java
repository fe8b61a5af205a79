package veldaren;

/**
 * A split pane whose divider place is kept by scrapeSettings and put back by applySettings.
 */
public class Splitter extends JtsSplitPane {

    private static final long serialVersionUID = 1L;

    /**
     * -1 means nothing is recorded yet. The place is kept for this instance only, not shared
     * between panes.
     */
    private int savedDivider = -1;

    public Splitter(Object owner, int orientation, int dividerLocation) {
        super(owner, orientation, null, null, dividerLocation);
    }

    public void scrapeSettings() {
        savedDivider = getDividerLocation();
    }

    public void applySettings() {
        if (savedDivider >= 0) {
            setDividerLocation(savedDivider);
        }
    }
}
