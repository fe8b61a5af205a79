package com.ib.nia.omed.model.hierarchy;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A curve under a {@code ContractItemNode}; clicking it selects the underlying of that item.
 */
public class CurveNode extends DefaultMutableTreeNode {
	/**
	 * The item given at construction; it never changes and is held apart from the tree parent.
	 */
	private final ContractItemNode parentItem;

	public CurveNode(ContractItemNode parentItem, Object userObject) {
		super(userObject);
		this.parentItem = parentItem;
	}

	public ContractItemNode getParentItem() {
		return parentItem;
	}
}
