package feature.search.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBoxMenuItem;

import jclient.AppContext;

/** Keeps the search window above the others as the menu item says, and stores the choice. */
class AlwaysOnTopListener implements ItemListener {
    final SearchResultsWindow owner;
    final JCheckBoxMenuItem item;

    AlwaysOnTopListener(SearchResultsWindow owner, JCheckBoxMenuItem item) {
        this.owner = owner;
        this.item = item;
    }

    public void itemStateChanged(ItemEvent e) {
        // Reads the item's state rather than the event's. The choice is both stored in the context
        // and applied to the window.
        boolean onTop = item.isSelected();
        AppContext.getInstance().setAlwaysOnTop(onTop);
        owner.setAlwaysOnTop(onTop);
    }
}
