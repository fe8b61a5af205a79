package com.ib.nia.omed.model.hierarchy;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A section of an underlying's curves (for example one kind of curve). When the tree is grouped,
 * the section itself is not shown and its leaves appear directly under the underlying.
 */
public class HierarchySection extends DefaultMutableTreeNode {

	public HierarchySection(String name) {
		super(name);
	}

	/** The leaves of the section, in order. */
	public List getLeaves() {
		List leaves = new ArrayList();
		// Skips children that are not leaves, such as containers.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof HierarchyLeaf) {
				leaves.add(getChildAt(i));
			}
		}
		return leaves;
	}
}
