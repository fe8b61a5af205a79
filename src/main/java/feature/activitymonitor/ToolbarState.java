package feature.activitymonitor;

/**
 * Whether the monitor shows its toolbar, menu and filters, or only its table.
 */
public class ToolbarState {
    /**
     * Starts shown; the toolbar hides only after setShown(false).
     */
    private boolean shown = true;

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
