package feature.fx;

import javax.swing.tree.TreeNode;

/** Gives a configuration tree node its parent. */
public interface ParentLink {

	/**
	 * Null when the node is a root, as NoParentLink returns.
	 */
	TreeNode getParentNode();
}
