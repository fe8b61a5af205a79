package pelbetec;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import obtator.jutils.BrowserLauncher;

import pelbetec.selection.SelectionItem;

/**
 * Opens the term structure of the index selected in the focused window: the term structure page
 * (the "termstructure.url" system property, this machine by default) asked with the query the
 * action builds for the index.
 */
class TermStructureTask implements Runnable {
    final TermStructureAction action;

    TermStructureTask(TermStructureAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        // Looks at the window that has focus when the task runs, which can differ from the one
        // that raised the action.
        Component focus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        SelectionItem[] items = HotkeyAction.findSelection(focus).getItems();
        // The same test as the action's: the feature is on and the first item is an index.
        if (!TermStructureAction.applyTermStructure(action, items)) {
            return;
        }
        // Reading items[0] is sound here because the check above passed on the same items.
        String query = TermStructureAction.buildQuery(items[0].getContract());
        // No page opens when no query can be built for the contract.
        if (query == null) {
            return;
        }
        String base = System.getProperty("termstructure.url", "https://localhost/termstructure");
        // Adds the query with "?" or, when the base already holds a query, with "&": a base ending
        // "page?a=1" gives "page?a=1&" plus the query.
        BrowserLauncher.openUrl(base + (base.indexOf('?') < 0 ? "?" : "&") + query);
    }
}
