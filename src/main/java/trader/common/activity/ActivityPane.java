package trader.common.activity;

import javax.swing.JSplitPane;

/**
 * The activity section of a window whose split pane holds the activity view beside the window's
 * own content; it is shown and hidden through the split pane.
 */
public class ActivityPane extends ActivityHandler {

    /**
     * The split pane is handed on to ActivityHandler unchanged.
     */
    public ActivityPane(JSplitPane splitPane) {
        super(splitPane);
    }
}
