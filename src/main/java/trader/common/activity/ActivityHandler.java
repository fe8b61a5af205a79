package trader.common.activity;

import javax.swing.JSplitPane;

/**
 * Shows and hides the activity section of a window that places it in a split pane; without a
 * split pane the window has no activity section to show.
 */
public class ActivityHandler {

    private final JSplitPane splitPane;
    /**
     * -1 means no divider position is saved yet; show then uses the preferred sizes.
     */
    private int lastDivider = -1;

    public ActivityHandler(JSplitPane splitPane) {
        this.splitPane = splitPane;
    }

    public JSplitPane getSplitPane() {
        return splitPane;
    }

    public boolean hasActivity() {
        return splitPane != null;
    }

    public boolean isShown() {
        return splitPane != null && splitPane.getTopComponent() != null && splitPane.getTopComponent().isVisible();
    }

    public void show() {
        // Without a split pane or a top component there is nothing to show or hide.
        if (splitPane == null || splitPane.getTopComponent() == null) {
            return;
        }
        splitPane.getTopComponent().setVisible(true);
        if (lastDivider >= 0) {
            splitPane.setDividerLocation(lastDivider);
        } else {
            splitPane.resetToPreferredSizes();
        }
    }

    public void hide() {
        if (splitPane == null || splitPane.getTopComponent() == null) {
            return;
        }
        // Saved while the top is still shown, so show can bring back the same position.
        lastDivider = splitPane.getDividerLocation();
        splitPane.getTopComponent().setVisible(false);
    }
}
