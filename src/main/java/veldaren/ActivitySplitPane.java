package veldaren;

import java.awt.Component;

import javax.swing.JSplitPane;

/**
 * A split pane of a tab with its activity view: the activity on one side, the tab's editor on the
 * other. Its tab applies and scrapes its settings with those of the activity view.
 */
public class ActivitySplitPane extends JtsSplitPane {
    private final int activityIndex;

    /**
     * @param orientation 0 puts the activity above the editor, any other value beside it
     * @param activityIndex the index of the activity view's tab to show first
     */
    public ActivitySplitPane(Object owner, int orientation, Component activity, Component editor, int activityIndex) {
        // Only 0 gives a vertical split; 1 and every other value put the two views side by side.
        super(owner, orientation == 0 ? JSplitPane.VERTICAL_SPLIT : JSplitPane.HORIZONTAL_SPLIT, activity, editor, -1);
        // This class doesn't use it itself; it is kept for the tab to read back.
        this.activityIndex = activityIndex;
    }

    public int getActivityIndex() {
        return activityIndex;
    }
}
