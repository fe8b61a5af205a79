package feature.configure;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/** The tree model of a configuration tree, told of every change of the configuration nodes. */
public class ConfigTreeModel extends DefaultTreeModel {

	public ConfigTreeModel(TreeNode root) {
		// Leaf status comes from each node's isLeaf, not from getAllowsChildren.
		super(root);
	}
}
