package jtable.row;

import java.util.Iterator;
import java.util.NoSuchElementException;

import jclient.ColumnRow;

/**
 * Goes over the rows of a node's direct children, read only.
 */
class NodeIterator implements Iterator {
	final TreeNode2 owner;
	private int next;

	/**
	 * @param after the child to start after, or null to start at the first child
	 */
	NodeIterator(TreeNode2 owner, TreeNode2 after) {
		this.owner = owner;
		// When after is no child, indexOf gives -1, so the start is 0, the first child.
		this.next = after == null ? 0 : TreeNode2.childrenOf(owner).indexOf(after) + 1;
	}

	public boolean hasNext() {
		// The children are read afresh on each call.
		return this.next < TreeNode2.childrenOf(this.owner).size();
	}

	public ColumnRow next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		return TreeNode2.itemOf(TreeNode2.childrenOf(this.owner).get(this.next++));
	}
}
