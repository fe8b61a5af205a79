package trader.option.gui;

import jclient.ViewMode;

/**
 * Whether an options panel works: the view mode it is in and whether it is active.
 */
public class OptionsViewState {
    /**
     * Null until setMode is called; active starts false.
     */
    private ViewMode mode;
    private boolean active;

    public ViewMode getMode() {
        return mode;
    }

    public void setMode(ViewMode mode) {
        this.mode = mode;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
