/*
 * Node of an in-memory tree of ColumnRow items, where each node links back from its item through
 * setTreeNode so callers can go from a row to its node. Childless nodes share one static empty
 * list, replaced by a fresh NodeList2 on the first add or insert, so code compares against that
 * shared instance to detect the empty case. Walks are recursive and depth-first: insertItem,
 * removeChild, dump and resetIndices descend only through expanded nodes, while findItem,
 * containsItem, collectPath and collectItems visit the whole tree. collectExpanded yields the
 * visible-row order, and sortChildren reorders each level through a ColumnSorter over a
 * TreeNodeView.
 */
package jtable.row;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import jclient.ColumnRow;

import jcolumn.sort.ColumnSorter;

import jtable.basic.ColumnRowList;
import jtable.basic.RowList;

import jutils.StringUtils;

public class TreeNode2 {
	/**
	 * addChild and insertChild replace this before adding, so it stays shared by all childless
	 * nodes.
	 */
	private static final NodeList2 emptyChildren = new EmptyNodeList();

	private final ColumnRow item;
	private NodeList2 children;
	private boolean expanded;

	public ColumnRow getItem() {
		return this.item;
	}

	public boolean isExpanded() {
		return this.expanded;
	}

	public NodeList2 getChildren() {
		return this.children;
	}

	public boolean hasChildren() {
		return this.children.size() > 0;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public TreeNode2(ColumnRow item) {
		this.children = emptyChildren;
		this.item = item;
		// Null is allowed; TreeRowList builds its item-less root this way.
		if (item != null) {
			item.setTreeNode(this);
		}
	}

	void clearChildren() {
		// Points back at the shared empty list instead of clearing, since the current list may be
		// that shared instance.
		this.children = emptyChildren;
	}

	/**
	 * Only items that are SymbolAddPanel instances can match, via StringUtils.matches on their
	 * symbol; the first hit in pre-order wins, and collapsed subtrees are searched too.
	 */
	ColumnRow findItem(String string) {
		boolean match = this.item instanceof SymbolAddPanel;
		if (match) {
			match = StringUtils.matches(
				string,
					((SymbolAddPanel)this.item).getSymbol());
			if (match) {
				return this.item;
			}
		}

		for (int i = 0; i < this.children.size(); i++) {
			ColumnRow found = this.children.get(i).findItem(string);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	void addChildItem(ColumnRow item) {
		this.addChild(new TreeNode2(item));
	}

	// counter[0] numbers the visible rows passed so far; the item is placed before
	// visible row number index, or appended here after row number index - 1.
	boolean insertItem(int index, ColumnRow item, int[] counter) {
		// A collapsed node's own row was already counted by its parent; its hidden rows are
		// neither counted nor entered.
		if (!this.expanded) {
			return false;
		}

		for (int childIndex = 0; childIndex < this.children.size(); childIndex++) {
			TreeNode2 treeNode = this.children.get(childIndex);
			// Example: rows A, A's child a1, B with A expanded; TreeRowList passes index 2 to
			// place an item at visible row 1. A raises counter to 1, the recursion into A raises
			// it to 2 at a1, so the new node goes into A just before a1.
			counter[0]++;
			if (counter[0] == index) {
				this.insertChild(
					childIndex,
						new TreeNode2(item));
				return true;
			}
			if (treeNode.insertItem(index, item, counter)) {
				return true;
			}
		}

		// Reached after counting every visible row under this node: if the slot comes right after
		// them, the deepest expanded node ending there appends the item as its last child, not its
		// parent.
		if (counter[0] == index - 1) {
			this.addChild(new TreeNode2(item));
			return true;
		}
		return false;
	}

	public void addChild(TreeNode2 child) {
		if (this.children == emptyChildren) {
			this.children = new NodeList2();
		}

		this.children.add(child);
	}

	public void insertChild(int index, TreeNode2 child) {
		if (this.children == emptyChildren) {
			this.children = new NodeList2();
		}

		this.children.add(index, child);
	}

	/**
	 * Pushes each node and pops it on backtrack, so on success nodeList holds the path from this
	 * node to the match; on failure the list is left as it was before the call. Collapsed branches
	 * are searched too.
	 */
	boolean collectPath(ColumnRow item, NodeList2 nodeList) {
		nodeList.add(this);
		if (StringUtils.same(this.item, item)) {
			return true;
		}

		for (int childIndex = 0; childIndex < this.children.size(); childIndex++) {
			TreeNode2 treeNode = this.children.get(childIndex);
			if (treeNode.collectPath(item, nodeList)) {
				return true;
			}
		}

		nodeList.remove(nodeList.size() - 1);
		return false;
	}

	void collectItems(List list) {
		// Pre-order over the whole tree, including this node's own item (null for the root) and
		// collapsed descendants.
		list.add(this.item);
		for (int childIndex = 0; childIndex < this.children.size(); childIndex++) {
			TreeNode2 treeNode = this.children.get(childIndex);
			treeNode.collectItems(list);
		}
	}

	boolean removeChild(TreeNode2 child) {
		// Searches only inside expanded nodes, so a node under a collapsed ancestor is not found
		// and false is returned.
		if (this.expanded) {
			for (int childIndex = 0; childIndex < this.children.size(); childIndex++) {
				TreeNode2 treeNode = this.children.get(childIndex);
				if (treeNode == child) {
					this.children.remove(childIndex);
					return true;
				}

				if (treeNode.removeChild(child)) {
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public String toString() {
		return (this.expanded ? "Y " : "N ")
						+ this.item;
	}

	/**
	 * TreeRowList starts at level -1, so the item-less root writes nothing and top-level items get
	 * no indent.
	 */
	void dump(StringBuilder sb, int level) {
		for (int i = 0; i < level; i++) {
			sb.append(' ');
		}

		if (this.item != null) {
			sb.append(this.item.toString());
			sb.append("\n");
		}

		if (!this.expanded) {
			return;
		}

		for (int i = 0; i < this.children.size(); i++) {
			TreeNode2 node = this.children.get(i);
			node.dump(
				sb,
					level + 1);
		}
	}

	int indexOfChild(TreeNode2 child) {
		return this.children.indexOf(child);
	}

	boolean containsItem(ColumnRow item) {
		// Identity comparison over the whole tree, collapsed parts included.
		if (this.item == item) {
			return true;
		}

		for (int childIndex = 0; childIndex < this.children.size(); childIndex++) {
			TreeNode2 treeNode = this.children.get(childIndex);
			if (treeNode.containsItem(item)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Appends only the children, never this node's own item, which is why the root never appears;
	 * a child's subtree is entered only when that child is expanded.
	 */
	void collectExpanded(ColumnRowList columnRowList) {
		Iterator itr = this.children.iterator();

		while (itr.hasNext()) {
			TreeNode2 child = (TreeNode2)itr.next();

			columnRowList.add(child.getItem());
			if (child.isExpanded()) {
				child.collectExpanded(columnRowList);
			}
		}
	}

	void sortChildren(ColumnSorter sorter, Comparator comparator) {
		if (this.children == emptyChildren) {
			return;
		}

		// The sorter sees this level through a TreeNodeView; a null result keeps the current
		// order. Rebuilding from getTreeNode relies on each item's back-link set in the
		// constructor.
		RowList rowList = sorter.sort(new TreeNodeView(this), comparator);
		if (rowList != null) {
			this.children.clear();

			Iterator itr = rowList.iterator();
			while (itr.hasNext()) {
				ColumnRow row = (ColumnRow)itr.next();
				this.children.add(row.getTreeNode());
			}
		}

		// Every level is sorted, collapsed ones included.
		Iterator itr = this.children.iterator();

		while (itr.hasNext()) {
			TreeNode2 node = (TreeNode2)itr.next();
			node.sortChildren(sorter, comparator);
		}
	}

	private NodeIterator createIterator() {
		return new NodeIterator(this, null);
	}

	public RowList asRowList() {
		return new TreeNodeView(this);
	}

	/**
	 * Items under collapsed nodes are not reached and keep their old index.
	 */
	public void resetIndices() {
		Iterator itr = this.children.iterator();

		while (itr.hasNext()) {
			TreeNode2 child = (TreeNode2)itr.next();

			child.getItem().setIndex(-1);
			if (child.expanded) {
				child.resetIndices();
			}
		}
	}

	static NodeList2 getEmptyChildren() {
		return emptyChildren;
	}

	static NodeList2 childrenOf(TreeNode2 node) {
		return node.children;
	}

	static NodeIterator iteratorOf(TreeNode2 node) {
		return node.createIterator();
	}

	static ColumnRow itemOf(TreeNode2 node) {
		return node.item;
	}
}
