package com.ib.nia.omed.model.hierarchy;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the curve tree that stands for a node of the model hierarchy: it is known by the key
 * of that node, shown under its name and label, and ordered by a sort key.
 */
public class HierarchyNode2 extends DefaultMutableTreeNode {
	private final HierarchyNode hierarchyNode;
	private final String label;
	private final String sortKey;

	/**
	 * The user object is the hierarchy node, but toString gives the label instead.
	 */
	public HierarchyNode2(HierarchyNode hierarchyNode, String label, String sortKey) {
		super(hierarchyNode);
		this.hierarchyNode = hierarchyNode;
		this.label = label;
		this.sortKey = sortKey;
	}

	public HierarchyNode getHierarchyNode() {
		return hierarchyNode;
	}

	public String getKey() {
		return hierarchyNode.getKey();
	}

	public String getName() {
		return hierarchyNode.getName();
	}

	/** The label shown beside the name; the name when none is given. */
	public String getLabel() {
		// For example, a null label with the name "Spot" shows "Spot".
		return label != null ? label : getName();
	}

	/** Orders nodes of equal time; the key when none is given. */
	public String getSortKey() {
		// A null sort key falls back to the key, so such nodes order by key.
		return sortKey != null ? sortKey : getKey();
	}

	@Override
	public String toString() {
		return getLabel();
	}
}
