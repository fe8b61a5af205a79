package jclient;

import java.awt.Component;

import veldaren.wintab.WintabFontHolder;
import veldaren.wintab.grid.TickFlags;
import veldaren.wintab.grid.WintabViewMode;

/**
 * The content of a window tab: the component it shows, its font holder and its view mode; a
 * subclass gives the component and font holder.
 */
public class Tabable implements TickFlags {
    /**
     * Starts in FULL view until setViewMode changes it.
     */
    private WintabViewMode viewMode = WintabViewMode.FULL;

    /** The component that shows the content; none unless a subclass gives one. */
    public Component getComponent() {
        return null;
    }

    /** The font holder of the content; none unless a subclass gives one. */
    public WintabFontHolder getTabFontHolder() {
        return null;
    }

    public void setViewMode(WintabViewMode mode) {
        viewMode = mode;
    }

    /**
     * Only subclasses and the package read the mode, while anyone may set it.
     */
    protected WintabViewMode getViewMode() {
        return viewMode;
    }
}
