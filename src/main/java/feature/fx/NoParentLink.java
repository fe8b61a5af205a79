package feature.fx;

import javax.swing.tree.TreeNode;

/** The parent link of a tree root: there is no parent. */
class NoParentLink implements ParentLink {

	public TreeNode getParentNode() {
		// A root has no parent, so callers get null here and must handle it.
		return null;
	}
}
