/*
 * Checks that a tab strip built on a container follows a tab renamed after the strip was made,
 * returning the new title for that tab. The container is an anonymous subclass whose
 * getButtonPanel returns null.
 */
package veldaren.plaf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import trader.tab.TabContainer;
import trader.tab.TabItem;
import veldaren.ButtonPanel;

public class TabBladeComponentTest {

    @Test
    public void renamingATabShowsItsNewHeaderOnTheStrip() {
        TabContainer window = new TabContainer("Tabs") {
            @Override
            public ButtonPanel getButtonPanel() {
                return null;
            }
        };
        TabItem page = new TabItem() {
        };
        page.setTitle("Before");
        window.addTab(page);
        TabBladeComponent strip = new TabBladeComponent(window);
        page.setTitle("Renamed");
        // The strip gives the current title, not the one the tab had when the strip was built.
        assertEquals("Renamed", strip.getItem(0));
        window.dispose();
    }
}
