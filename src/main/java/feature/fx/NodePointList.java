package feature.fx;

import javax.swing.tree.TreeNode;

/** The parent link of a node placed under another configuration node. */
class NodePointList implements PointList {

	/**
	 * The configuration node this entry sits under; getParent returns it as the parent.
	 */
	private final FxConfigNode node;

	NodePointList(FxConfigNode node) {
		this.node = node;
	}

	public TreeNode getParent() {
		return node;
	}
}
