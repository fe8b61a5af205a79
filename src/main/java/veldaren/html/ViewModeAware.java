package veldaren.html;

import veldaren.wintab.grid.WintabViewMode;

/**
 * A view that changes its look with the view mode of the window tab it sits in (such as the
 * compact mode of a lineup).
 */
public interface ViewModeAware {

    /**
     * Called with the tab's new mode; the view restyles itself.
     */
    void applyViewMode(WintabViewMode mode);
}
