package com.ib.nia.omed.model.hierarchy;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node that holds curve nodes and belongs to a {@code HierarchySection}; in the grouped tree its
 * curve nodes are reached through the section's leaves.
 */
public class HierarchyContainer extends DefaultMutableTreeNode {
	/**
	 * Not final, because setSection can move the container to another section. The section may be
	 * null.
	 */
	private HierarchySection section;

	public HierarchyContainer(Object userObject, HierarchySection section) {
		super(userObject);
		this.section = section;
	}

	public HierarchySection getSection() {
		return section;
	}

	public void setSection(HierarchySection section) {
		this.section = section;
	}
}
