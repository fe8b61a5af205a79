package com.ib.nia.omed.model.hierarchy;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the model hierarchy known by a key (unique in the hierarchy) and shown under a name.
 */
public class HierarchyNode extends DefaultMutableTreeNode {
	private final String key;
	private final String name;

	/**
	 * The key identifies the node, while the name is both the user object and the shown text.
	 */
	public HierarchyNode(String key, String name) {
		super(name);
		this.key = key;
		this.name = name;
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
