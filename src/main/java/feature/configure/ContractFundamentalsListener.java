package feature.configure;

import javax.swing.tree.TreePath;

/**
 * Starts editing the node at the path in the tree of the edit action.
 */
class ContractFundamentalsListener implements Runnable {
    private final EditNodeAction action;
    private final TreePath path;

    ContractFundamentalsListener(EditNodeAction action, TreePath path) {
        this.action = action;
        this.path = path;
    }

    public void run() {
        // A null path, or a tree not yet set, makes the task do nothing.
        if (path != null && action.getTree() != null) {
            action.getTree().startEditingAtPath(path);
        }
    }
}
