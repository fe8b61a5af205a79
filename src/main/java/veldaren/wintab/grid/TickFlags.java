package veldaren.wintab.grid;

import java.awt.Component;

import veldaren.wintab.WintabFontHolder;

/**
 * The content of a window tab as its window sees it: the component shown, its font holder and
 * how much of it is shown.
 */
public interface TickFlags {

    Component getComponent();

    WintabFontHolder getTabFontHolder();

    /**
     * Takes one of the WintabViewMode values: FULL for all the content, COMPACT for the cell form.
     */
    void setViewMode(WintabViewMode mode);
}
