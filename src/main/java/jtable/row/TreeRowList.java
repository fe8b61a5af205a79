/*
 * RowList that shows a tree of ColumnRow items as a flat list of the currently visible rows. The
 * tree under an item-less root holds structure and expansion state, while rows caches the visible
 * order; changes that alter visibility set dirty, and index-based reads call syncRows first to
 * rebuild the cache. insertItem and removal of collapsed nodes patch the cache in place when it is
 * clean, so tree and cache must change in step. Rows reach their nodes through getTreeNode, set
 * whenever a TreeNode2 is built for them.
 */
package jtable.row;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import jclient.ColumnGroup;
import jclient.ColumnRow;

import jcolumn.sort.ColumnSorter;

import jtable.basic.ColumnRowList;
import jtable.basic.RowList;

import jutils.StringUtils;

public class TreeRowList implements RowList {
	private final TreeNode2 root;
	private final ColumnRowList rows;
	private boolean dirty;

	public TreeRowList() {
		this.rows = new ColumnRowList();
		this.root = new TreeNode2((ColumnRow)null);
		// The root must be expanded for insertItem and removeChild to descend into it.
		this.root.setExpanded(true);
	}

	public TreeRowList(TreeNode2 node) {
		this.rows = new ColumnRowList();
		this.root = node;
		// Dirty forces the first read to build the cache from the adopted tree.
		this.dirty = true;
	}

	public ColumnRow findItem(String string) {
		if (string == null) {
			return null;
		}

		return this.root.findItem(string);
	}

	public int size() {
		// The number passed to syncRows only labels its debug message.
		this.syncRows(9);
		return this.rows.size();
	}

	public int addItem(ColumnRow item) {
		return this.insertItem(
			this.size(),
				item);
	}

	public int insertItem(int index, ColumnRow item) {
		// Appending at the end makes a new top-level child; a dirty cache is skipped because the
		// next read rebuilds it.
		if (index == this.size()) {
			this.root.addChildItem(item);
			if (!this.dirty) {
				this.rows.add(item);
			}
			return index;
		}

		// Equal was handled above, so this is index past the end: reported, nothing added.
		if (index >= this.size()) {
			StringUtils.error("Error: row was not added");
			return index;
		}

		// The tree numbers visible rows from 1, hence index + 1, while the cache takes the item at
		// the same zero-based position.
		this.root.insertItem(
			index + 1,
				item,
				new int[]{0});
		if (!this.dirty) {
			this.rows.add(index, item);
		}
		return index;
	}

	public void addUnder(ColumnRow parent, ColumnRow item) {
		this.insertUnder(
			parent,
				item,
				-1);
	}

	public void insertUnder(ColumnRow parent, ColumnRow item, int index) {
		TreeNode2 parentNode = parent.getTreeNode();
		// A negative index appends.
		if (index >= 0) {
			parentNode.insertChild(
				index,
					new TreeNode2(item));
		} else {
			parentNode.addChild(new TreeNode2(item));
		}

		// Under a collapsed parent the new row is hidden, so the cache stays valid and dirty is
		// left as it was.
		if (parentNode.isExpanded()) {
			this.dirty = true;
		}
	}

	public void clear() {
		// An empty tree matches an empty cache, so the cache counts as fresh.
		this.root.clearChildren();
		this.rows.clear();
		this.dirty = false;
	}

	public boolean contains(Object object) {
		// Searches the whole tree, so rows hidden under collapsed nodes also count as contained.
		boolean done = object instanceof ColumnRow;
		if (done) {
			done = this.root.containsItem((ColumnRow)object);
		}

		return done;
	}

	public ColumnRow getItem(int index) {
		this.syncRows(1);
		return (ColumnRow)this.rows.get(index);
	}

	public int indexOf(Object object) {
		this.syncRows(2);
		return this.rows.indexOf(object);
	}

	// Walks down the path to the row and stops at the first collapsed node,
	// which is the deepest node still visible.
	public int indexOfNearestVisible(ColumnRow row) {
		NodeList2 list = this.pathTo(row);
		TreeNode2 item = null;

		for (TreeNode2 treeNode : (Iterable<TreeNode2>)list) {
			item = treeNode;
			if (!treeNode.isExpanded()) {
				break;
			}
		}

		// A row not in the tree gives an empty path, leaving item null and the result -1.
		return item == null ? -1 : this.indexOf(item.getItem());
	}

	public Iterator iterator() {
		this.syncRows(3);
		return new RowIterator(this);
	}

	public List rowsView() {
		this.syncRows(4);
		return Collections.unmodifiableList(this.rows);
	}

	public List allItems() {
		List items = new ArrayList<>();
		this.root.collectItems(items);
		// Drops the root's own item, which collectItems puts first.
		items.remove(0);
		return items;
	}

	public ColumnRow removeItemAt(int index) {
		ColumnRow item = this.getItem(index);
		if (item != null) {
			this.remove(item);
		}

		return item;
	}

	public boolean remove(Object obj) {
		ColumnRow row = (ColumnRow)obj;
		TreeNode2 node = row.getTreeNode();
		boolean result;
		// Removing an expanded node also hides its visible descendants, so the cache is rebuilt
		// instead of patched.
		if (node.isExpanded()) {
			result = this.root.removeChild(node);
			this.dirty = true;
			return result;
		}

		result = this.root.removeChild(node);
		// A collapsed node occupies exactly one cached row, so it is removed directly and
		// cross-checked against the tree result.
		if (!this.dirty) {
			boolean removed = this.rows.remove(row);
			if (result != removed) {
				StringUtils.error("Error, ");
			}
		}

		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		this.root.dump(
			sb,
				-1);
		return sb.toString();
	}

	public boolean hasChildren(ColumnRow row) {
		TreeNode2 treeNode = row.getTreeNode();
		if (treeNode == null) {
			return false;
		} else {
			treeNode = row.getTreeNode();
			return treeNode.hasChildren();
		}
	}

	public boolean isExpanded(ColumnRow row) {
		TreeNode2 treeNode = row.getTreeNode();
		return treeNode.isExpanded();
	}

	public void setExpanded(ColumnRow row, boolean b) {
		TreeNode2 treeNode = row.getTreeNode();
		// Unchanged state returns early so the cache is not marked dirty for nothing.
		if (b == treeNode.isExpanded()) {
			return;
		}

		treeNode.setExpanded(b);
		this.dirty = true;
	}

	public NodeList2 getChildren() {
		return this.root.getChildren();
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

	static ColumnRowList rowsOf(TreeRowList obj) {
		return obj.rows;
	}

	public static RowList childView(ColumnRow row) {
		// A row without a node gets a new empty list; otherwise a view of its direct children.
		TreeNode2 treeNode = row.getTreeNode();
		if (treeNode == null) {
			return new ColumnRowList();
		} else {
			treeNode = row.getTreeNode();
			return treeNode.asRowList();
		}
	}

	// Rebuilds the cached visible rows from the expanded parts of the tree.
	public void syncRows(int indent) {
		if (!this.dirty) {
			return;
		}

		this.rows.clear();
		this.root.collectExpanded(this.rows);
		StringUtils.debug("syncing "
							+ indent
							+ " "
							+ this.rows.size());
		this.dirty = false;
	}

	public ColumnRow parentOf(ColumnRow row) {
		NodeList2 list = this.pathTo(row);
		// The path runs root, ancestors, row; two entries means a top-level row and fewer means
		// not found, so there is no parent item. Example: root, A, a1 gives A.
		if (list.size() <= 2) {
			return null;
		}

		TreeNode2 node = list.get(list.size() - 2);
		return node.getItem();
	}

	/**
	 * Builds tree-drawing characters from the path, skipping the root and ColumnGroup ancestors.
	 * The row's direct parent gives 'L' if the row is its last child, else '|'; a higher ancestor
	 * gives ' ' if the next node on the path is its last child, else '|'. Example: root, A, B, row
	 * with B last under A and row not last under B gives " |". A row with children that is not a
	 * ColumnGroup then gets '-' if expanded or '+' if collapsed.
	 */
	public String treePrefix(ColumnRow row) {
		StringBuilder b = new StringBuilder();
		NodeList2 list = this.pathTo(row);
		// Fewer than two entries means the row was not found below the root; an error is logged
		// and null returned.
		if (list.size() < 2) {
			StringUtils.error("error " + list.size());
			return null;
		}

		int limit = list.size() - 1;
		TreeNode2 child = list.get(limit);

		for (int i = 1; i < limit; ++i) {
			TreeNode2 node = list.get(i);
			if (node.getItem() instanceof ColumnGroup) {
				continue;
			}

			int index = node.indexOfChild(child);
			if (index == -1) {
				if (i == limit - 1) {
					StringUtils.error("Error");
				} else {
					int next = node.indexOfChild(list.get(i + 1));
					b.append(next == node.getChildren().size() - 1 ? ' ' : '|');
				}
			} else if (index == node.getChildren().size() - 1) {
				b.append('L');
			} else {
				b.append('|');
			}
		}

		if (child.getChildren().size() <= 0) {
			return b.toString();
		}

		if (!(row instanceof ColumnGroup)) {
			b.append(child.isExpanded() ? '-' : '+');
		}

		return b.toString();
	}

	private NodeList2 pathTo(ColumnRow row) {
		NodeList2 result = new NodeList2();
		this.root.collectPath(row, result);
		return result;
	}

	public TreeRowList sortBy(ColumnSorter sorter, Comparator comparator) {
		// Reorders every level of the tree, so the cached order is stale; returns this for
		// chaining.
		this.root.sortChildren(sorter, comparator);
		this.dirty = true;
		return this;
	}

	public String dumpRows() {
		// Syncs first so the dump shows the current visible order.
		this.syncRows(11);
		return this.rows.toString();
	}
}
