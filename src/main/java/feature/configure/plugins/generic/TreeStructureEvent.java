package feature.configure.plugins.generic;

import javax.swing.event.ChangeEvent;
import javax.swing.tree.TreeNode;

/**
 * A change in the configuration tree: a node inserted (1001) or removed (1002) at an index
 * under its parent, or the structure below the parent changed (1003).
 */
public class TreeStructureEvent extends ChangeEvent {

	private final TreeNode node;
	private final int type;
	private final int index;

	public TreeStructureEvent(final TreeNode parentNode, final TreeNode node, final int type, final int index) {
		// The parent becomes the event source, so getParentNode reads it from there.
		super(parentNode);
		this.node = node;
		this.type = type;
		this.index = index;
	}

	/** The node that changed under the parent node. */
	public TreeNode getNode() {
		return node;
	}

	/** The node whose children changed; the source of the event. */
	public TreeNode getParentNode() {
		// The cast holds because the constructor only takes a TreeNode as source.
		return (TreeNode) getSource();
	}

	public int getType() {
		// Expected to be 1001, 1002 or 1003; the constructor does not check it.
		return type;
	}

	public int getIndex() {
		return index;
	}
}
