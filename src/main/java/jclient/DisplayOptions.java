package jclient;

/**
 * Display options of the session: whether route selectors show routes as a tree.
 */
public class DisplayOptions {

    /**
     * Volatile so a change made on one thread is seen by readers on other threads.
     */
    private volatile boolean treeView;

    public boolean isTreeView() {
        return treeView;
    }

    public void setTreeView(boolean treeView) {
        this.treeView = treeView;
    }
}
