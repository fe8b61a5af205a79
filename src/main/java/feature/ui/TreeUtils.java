package feature.ui;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import feature.configure.ConfigContext;

/**
 * Checks on the configuration tree.
 */
public class TreeUtils {

    /** True when the node is the root or lies below it. */
    public static boolean isDescendant(ConfigContext root, ConfigContext node) {
        if (root == null || node == null) {
            return false;
        }
        // A node that is not a TreeNode counts only when it is the root itself.
        if (!(node instanceof TreeNode)) {
            return root == node;
        }
        // The walk starts at the node itself, so isDescendant(x, x) is true.
        for (TreeNode n = (TreeNode) node; n != null; n = n.getParent()) {
            if (n == root) {
                return true;
            }
        }
        return false;
    }

    /** The path from the model's root to the node. */
    public static TreePath buildPath(DefaultTreeModel model, TreeNode node) {
        return new TreePath(model.getPathToRoot(node));
    }
}
