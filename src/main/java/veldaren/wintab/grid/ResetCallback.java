/*
 * Per-tab action that calls resetFont on each tab's font holder and skips tabs whose tabable
 * returns no holder; WintabGridView.updateFonts applies it through forEachTab.
 */
package veldaren.wintab.grid;

import veldaren.wintab.Wintab;
import veldaren.wintab.WintabFontHolder;

class ResetCallback implements OrderManager {

    final WintabGridView view;

    ResetCallback(WintabGridView view) {
        this.view = view;
    }

    public void apply(Wintab tab) {
        WintabFontHolder holder = tab.getTabable().getTabFontHolder();
        if (holder == null) {
            return;
        }
        holder.resetFont();
    }

}
