package jtoolbar;

/**
 * Told when a toolbar changes.
 */
public interface BulkQuery {

    /**
     * Level1Type and Level2Type answer this by queueing a refresh of the toolbar windows.
     */
    void toolbarChanged(ToolbarChangeEvent event);
}
