package feature.configure;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/**
 * Told after a tree node action ran, with the node, tree and model it ran on.
 */
public interface TreeActionListener {

    /**
     * Called after the action ran; the tree and model are the ones it ran on.
     */
    void update(FundamentalsSubscriber node, JTree tree, DefaultTreeModel model);
}
