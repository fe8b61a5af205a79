package feature.fx;

import javax.swing.tree.TreeNode;

/** A parent link that holds its parent node itself. */
public interface PointList extends ParentLink {

	TreeNode getParent();

	/**
	 * Implementations only supply getParent; this default passes it on unchanged.
	 */
	default TreeNode getParentNode() {
		return getParent();
	}
}
