package com.ib.nia.omed.model.hierarchy;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node under an underlying (a chain or a group of curves); clicking it selects its underlying.
 */
public class ContractItemNode extends DefaultMutableTreeNode {
	/**
	 * The underlying this node belongs to, kept apart from the user object the tree shows.
	 */
	private final ContractNode contract;

	public ContractItemNode(ContractNode contract, Object userObject) {
		super(userObject);
		this.contract = contract;
	}

	public ContractNode getContract() {
		return contract;
	}
}
