package com.ib.nia.omed.model.hierarchy;

import com.ib.nia.omed.model.HierarchyTreeModel;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

/**
 * A model hierarchy as the tree panel shows it: the underlyings as direct children of the root,
 * with their chains, sections and curve leaves below.
 */
public class Hierarchy extends ExpiryProvider {

	public Hierarchy(String name) {
		super(name);
	}

	/** The underlyings, in order. */
	public List getContracts() {
		List list = new ArrayList();
		// Takes only direct children that are ContractNode instances and skips other children.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof ContractNode)
				list.add(getChildAt(i));
		}
		return list;
	}

	/** Every curve leaf of the hierarchy, in tree order. */
	public List getCurveLeaves() {
		List list = new ArrayList();
		// Preorder visits each node before its children, so the leaves come in the order the tree
		// shows them.
		for (Enumeration e = preorderEnumeration(); e.hasMoreElements();) {
			Object node = e.nextElement();
			if (node instanceof CurveLeaf)
				list.add(node);
		}
		return list;
	}

	/**
	 * Maps a tree path of an earlier hierarchy onto this one, node by node as the tree shows them;
	 * null when a node of the path is no longer there.
	 */
	public Object[] findPath(Object[] oldPath) {
		if (oldPath == null || oldPath.length == 0)
			return null;
		// Children are taken as the tree model shows them, which can differ from the raw node
		// children.
		HierarchyTreeModel model = new HierarchyTreeModel(this);
		Object[] path = new Object[oldPath.length];
		// The root always maps to this hierarchy, whatever the old root was.
		path[0] = this;
		for (int i = 1; i < oldPath.length; i++) {
			Object match = null;
			// The first matching child is taken, so siblings that sameNode finds alike all map to
			// the first one.
			for (int c = 0, n = model.getChildCount(path[i - 1]); c < n && match == null; c++) {
				Object child = model.getChild(path[i - 1], c);
				if (sameNode(child, oldPath[i]))
					match = child;
			}
			if (match == null)
				return null;
			path[i] = match;
		}
		return path;
	}

	private static boolean sameNode(Object a, Object b) {
		if (a == null || b == null)
			return false;
		// Classes must match exactly, which makes the casts of b below sound.
		if (a.getClass() != b.getClass())
			return false;
		if (a instanceof ContractNode)
			return ((ContractNode) a).getContractId().equals(((ContractNode) b).getContractId());
		if (a instanceof CurveLeaf)
			return ((CurveLeaf) a).getKey().equals(((CurveLeaf) b).getKey());
		if (a instanceof HierarchyNode2)
			return ((HierarchyNode2) a).getKey().equals(((HierarchyNode2) b).getKey());
		// Other tree nodes match by their text; the keyed kinds are checked before this.
		if (a instanceof TreeNode)
			return String.valueOf(a).equals(String.valueOf(b));
		return a.equals(b);
	}
}
