package com.ib.nia.omed.model.control;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree leaf drawn with a check box; clicking it toggles its selection.
 */
public class BasketLeafNode extends DefaultMutableTreeNode {
	private boolean selected = false;

	public BasketLeafNode(Object userObject) {
		// false: the node cannot take children.
		super(userObject, false);
	}

	public synchronized boolean isSelected() {
		return selected;
	}

	public synchronized void setSelected(boolean selected) {
		this.selected = selected;
	}
}
