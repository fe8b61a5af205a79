package veldaren.wintab.grid;

import java.awt.Font;

import veldaren.wintab.WintabFontHolder;

/**
 * Font holder of a grid of tabs: a font set on the grid goes to every tab in it.
 */
class BranchFlags implements WintabFontHolder {
    final WintabGridView view;

    BranchFlags(WintabGridView view) {
        this.view = view;
    }

    public void setFont(Font font) {
        // Applies the font to every tab of the grid model through forEachTab.
        this.view.getGridModel().forEachTab(new FontCallback(this.view, font));
    }

    public void resetFont() {
        // Reset reaches every tab too, so each goes back to its own font.
        this.view.getGridModel().forEachTab(new ResetCallback(this.view));
    }
}
