package veldaren;

import java.awt.Component;

/**
 * Split pane of a settings window; its divider place is kept like a SplitPanel's.
 */
public class SplitPane extends SplitPanel {

    /** Settings name of the split of the configuration window. */
    public static final String ORIENTATION = "SplitPane";

    public SplitPane(int orientation) {
        // Without an owner or a name the settings key is "split" plus the orientation, so all such
        // panes of one orientation share one recorded place.
        super(null, null, orientation, true, null, null, -1);
    }

    public SplitPane(Object owner, String name, int orientation, boolean continuousLayout, Component first,
            Component second, int dividerLocation) {
        super(owner, name, orientation, continuousLayout, first, second, dividerLocation);
    }
}
