/*
 * Per-tab action, run through forEachTab, that sets the stored font on each tab's font holder and
 * skips tabs whose tabable returns no holder.
 */
package veldaren.wintab.grid;

import java.awt.Font;

import veldaren.wintab.Wintab;
import veldaren.wintab.WintabFontHolder;

class FontCallback implements OrderManager {
    
    final Font font;
    final WintabGridView view;

    FontCallback(WintabGridView view, Font font) {
        this.view = view;
        this.font = font;
    }

    public void apply(Wintab tab) {        
        WintabFontHolder holder = tab.getTabable().getTabFontHolder();
        if (holder == null) {
            return;
        }
        holder.setFont(font);
    }

}
