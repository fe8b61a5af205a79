package com.ib.nia.omed.model.hierarchy;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * An entry of a {@code HierarchySection}; its children are the curve nodes that belong to it.
 */
public class HierarchyLeaf extends DefaultMutableTreeNode {

	/**
	 * Allows children by default, so the curve nodes can hang below it.
	 */
	public HierarchyLeaf(Object userObject) {
		super(userObject);
	}
}
