/*
 * Read-only RowList view over one node's direct children, used to hand a single tree level to a
 * ColumnSorter or to callers of childView. Reads go straight to the node's current child list, so
 * later changes show through. Each mutating method throws UnsupportedOperationException, as do the
 * Object-typed remove, insertItemObject and addItemObject that delegate to them, and toList.
 */
package jtable.row;

import java.util.Iterator;
import java.util.List;

import jclient.ColumnRow;

import jtable.basic.RowList;

class TreeNodeView implements RowList {
	final TreeNode2 owner;

	TreeNodeView(TreeNode2 node) {
		this.owner = node;
	}

	public ColumnRow getItem(int index) {
		return TreeNode2.childrenOf(this.owner).get(index).getItem();
	}

	public int size() {
		return TreeNode2.childrenOf(this.owner).size();
	}

	public Iterator iterator() {
		return TreeNode2.iteratorOf(this.owner);
	}

	public boolean contains(Object object) {
		return this.indexOf(object) != -1;
	}

	public void clear() {
		throw new UnsupportedOperationException();
	}

	public int addItem(ColumnRow item) {
		throw new UnsupportedOperationException();
	}

	public int insertItem(int index, ColumnRow item) {
		throw new UnsupportedOperationException();
	}

	public ColumnRow removeItemAt(int index) {
		throw new UnsupportedOperationException();
	}

	public boolean remove(Object object) {
		throw new UnsupportedOperationException();
	}

	public List toList() {
		throw new UnsupportedOperationException();
	}

	public int indexOf(Object object) {
		// Identity comparison against each child's item, so an equal but distinct row gives -1.
		for (int inc = 0; inc < TreeNode2.childrenOf(this.owner).size(); ++inc) {
			TreeNode2 node = TreeNode2.childrenOf(this.owner).get(inc);
			if (TreeNode2.itemOf(node) == object) {
				return inc;
			}
		}

		return -1;
	}

	public Object remove(int index) {
		return this.removeItemAt(index);
	}

	public Object get(int index) {
		return this.getItem(index);
	}

	public int insertItemObject(int n, Object object) {
		return this.insertItem(n, (ColumnRow)object);
	}

	public int addItemObject(Object object) {
		return this.addItem((ColumnRow)object);
	}
}
