package jtoolbar;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingUtilities;

/**
 * Listens to the main toolbar and passes its changes on to every registered toolbar, then has
 * their windows refreshed.
 */
class Level1Type implements BulkQuery {

    public void toolbarChanged(ToolbarChangeEvent event) {
        // Loops over a copy, so handlers may change the registry without a
        // ConcurrentModificationException.
        for (Iterator it = new ArrayList(ToolbarRegistry.getToolbarMap().keySet()).iterator(); it.hasNext();) {
            ((JtsToolbar) it.next()).handleChange(event);
        }
        // Queued once, after all toolbars have handled the change.
        SwingUtilities.invokeLater(ToolbarRegistry.getRefresher());
    }
}
