package feature.configure.plugins.generic;

import javax.swing.tree.TreeNode;

/**
 * The structure change that a node of a plug-in's own tree sends up to its parents.
 */
public class TreeChangeEvent extends TreeStructureEvent {

	public TreeChangeEvent(final TreeNode parentNode, final TreeNode node, final int type, final int index) {
		// Takes any TreeNode, whereas OrderManager takes configuration nodes.
		super(parentNode, node, type, index);
	}
}
