package jtoolbar;

import javax.swing.SwingUtilities;

/**
 * Listens to a registered toolbar and has the toolbar windows refreshed when it changes.
 */
class Level2Type implements BulkQuery {

    public void toolbarChanged(ToolbarChangeEvent event) {
        // Only queues a refresh; the event is not passed on.
        SwingUtilities.invokeLater(ToolbarRegistry.getRefresher());
    }
}
