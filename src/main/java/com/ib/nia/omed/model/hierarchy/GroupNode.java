package com.ib.nia.omed.model.hierarchy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

/**
 * A group of curves of an underlying up to one expiry, shown in the tree with its carry figures
 * (interest rate, forward dividend, days and yield).
 */
public class GroupNode extends ThetaInformation implements TreeNode {
	private final TreeNode parent;
	private final String name;
	/**
	 * Guarded by this node's lock. getChildAt throws for an index outside 0 to size minus 1.
	 */
	private final List children = new ArrayList();

	public GroupNode(TreeNode parent, String name, double interestRate, double forwardDividend, int days, double yield) {
		super(interestRate, forwardDividend, days, yield);
		this.parent = parent;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public synchronized void add(TreeNode child) {
		children.add(child);
	}

	public synchronized TreeNode getChildAt(int childIndex) {
		return (TreeNode) children.get(childIndex);
	}

	public synchronized int getChildCount() {
		return children.size();
	}

	public TreeNode getParent() {
		return parent;
	}

	public synchronized int getIndex(TreeNode node) {
		return children.indexOf(node);
	}

	/**
	 * Always allows children, even while isLeaf is true for an empty group.
	 */
	public boolean getAllowsChildren() {
		return true;
	}

	public synchronized boolean isLeaf() {
		return children.isEmpty();
	}

	public synchronized Enumeration children() {
		// Enumerates a copy, so adding children during the enumeration does not disturb it.
		return Collections.enumeration(new ArrayList(children));
	}

	@Override
	public String toString() {
		return name;
	}
}
