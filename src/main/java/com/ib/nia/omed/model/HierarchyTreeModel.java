/*
 * Swing TreeModel over an ExpiryProvider root that reshapes how ContractNode children appear. A
 * contract node that has a basket shows it as child 0 and shifts every other child by one. When
 * ControlRegistry is enabled (grouped mode), a contract node's children are its own child nodes
 * followed by the leaves of all its sections in order, instead of its TreeNode children. getChild,
 * getChildCount, getIndexOfChild and buildPath must all apply this same layout, or a JTree will
 * pair indexes with the wrong nodes. The fire methods notify the registered listeners.
 */
package com.ib.nia.omed.model;

import com.ib.nia.omed.model.basket.Basket;
import com.ib.nia.omed.model.control.ControlRegistry;
import com.ib.nia.omed.model.hierarchy.ContractNode;
import com.ib.nia.omed.model.hierarchy.ExpiryProvider;
import com.ib.nia.omed.model.hierarchy.Hierarchy;
import com.ib.nia.omed.model.hierarchy.HierarchyContainer;
import com.ib.nia.omed.model.hierarchy.HierarchyLeaf;
import com.ib.nia.omed.model.hierarchy.HierarchyNode2;
import com.ib.nia.omed.model.hierarchy.HierarchySection;

import java.util.EventListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class HierarchyTreeModel implements TreeModel {
    /**
     * Stores class/listener pairs; the fire methods walk it in steps of two.
     */
    private EventListenerList listeners = new EventListenerList();
    private ExpiryProvider root = null;
    public HierarchyTreeModel(final ExpiryProvider root) {
        this.root = root;
    }
    public void reload() {
        nodeStructureChanged(root);
    }
    /**
     * Read on every call, so toggling the registry changes the tree's shape at once; a JTree keeps
     * its old indexes until reload fires a structure change.
     */
    private boolean isGrouped() {
        return ControlRegistry.getInstance().isEnabled();
    }
    public Object getChild(final Object parent, int index) {
        // a basket, if present, is the first child
        if(parent instanceof ContractNode && ((ContractNode)parent).getBasket() != null) {
            if(index == 0) {
                return ((ContractNode)parent).getBasket();
            }
            // The remaining index now counts only non-basket children; for example, index 3 with a
            // basket becomes 2.
            index--;
        }
        // Example layout: with 2 child nodes and sections holding 3 and 1 leaves, indexes 0 and 1
        // are child nodes, 2 to 4 are the first section's leaves and 5 is the second section's
        // leaf. Any higher index returns null.
        if(isGrouped() && parent instanceof ContractNode) {
            final ContractNode node = (ContractNode)parent;
            final List chain = node.getChildNodes();
            if(index < chain.size()) {
                return chain.get(index);
            }
            int i = chain.size();
            for(final Iterator iterator = node.getSections().iterator(); iterator.hasNext(); ) {
                final HierarchySection section = (HierarchySection)iterator.next();
                for(final Iterator iterator1 = section.getLeaves().iterator(); iterator1.hasNext(); ) {
                    final HierarchyLeaf leaf = (HierarchyLeaf)iterator1.next();
                    if(i == index) {
                        return leaf;
                    }
                    i++;
                }
            }
            return null;
        }
        // Here the basket offset has already been removed, so the plain TreeNode child at the
        // shifted index is returned.
        return ((TreeNode)parent).getChildAt(index);
    }
    public int getChildCount(final Object parent) {
        int count;
        if(isGrouped() && parent instanceof ContractNode) {
            final ContractNode node = (ContractNode)parent;
            count = node.getChildNodes().size();
            for(final Iterator iterator = node.getSections().iterator(); iterator.hasNext(); ) {
                final HierarchySection section = (HierarchySection)iterator.next();
                count += section.getLeaves().size();
            }
        } else {
            count = ((TreeNode)parent).getChildCount();
        }
        // The basket adds one slot here, matching getChild, which reserves index 0 for it.
        return (parent instanceof ContractNode)
            && ((ContractNode)parent).getBasket() != null
            ? count + 1 : count;
    }
    public int getIndexOfChild(final Object parent, final Object child) {
        // A null parent or child returns -1, as the TreeModel contract requires.
        if(parent == null) {
            return -1;
        }
        if(child == null) {
            return -1;
        }
        int i = 0;
        if(parent instanceof ContractNode && ((ContractNode)parent).getBasket() != null) {
            // Any Basket child maps to 0 without a check that it is this parent's basket.
            if(child instanceof Basket) {
                return 0;
            }
            i++;
        }
        if(isGrouped() && parent instanceof ContractNode) {
            final ContractNode node = (ContractNode)parent;
            // HierarchyNode2 children are looked up only among the child nodes, never among the
            // section leaves.
            if(child instanceof HierarchyNode2) {
                // Child nodes follow the basket, so the basket offset i is added.
                final int index = node.getChildNodes().indexOf(child);
                return index < 0 ? -1 : i + index;
            }
            // Leaves start after the basket offset and the child nodes, and a leaf is matched with
            // equals, as in getChild's ordering.
            int iExposure = i + node.getChildNodes().size();
            for(final Iterator iterator = node.getSections().iterator(); iterator.hasNext(); ) {
                final HierarchySection section = (HierarchySection)iterator.next();
                for(final Iterator iterator1 = section.getLeaves().iterator(); iterator1.hasNext(); ) {
                    final HierarchyLeaf leaf = (HierarchyLeaf)iterator1.next();
                    if(leaf.equals(child)) {
                        return iExposure;
                    }
                    iExposure++;
                }
            }
            return -1;
        }
        // Outside grouped mode the basket offset is added to the plain TreeNode index.
        return i + ((TreeNode)parent).getIndex((TreeNode)child);
    }
    public Object getRoot() {
        return root;
    }
    public ExpiryProvider getRootNode() {
        return root;
    }
    public Hierarchy getHierarchy() {
        // The cast throws ClassCastException if the root is not a Hierarchy.
        return (Hierarchy) root;
    }
    public boolean isLeaf(final Object node) {
        return ((TreeNode)node).isLeaf();
    }
    /**
     * Edits from the view are discarded, because this model never changes a node's value.
     */
    public void valueForPathChanged(final TreePath path, final Object newValue) {
    }
    /**
     * A null node is ignored. The event carries the full path and no child indices, which a JTree
     * treats as a change to the whole subtree.
     */
    public void nodeStructureChanged(final TreeNode node) {
        if(node == null) {
            return;
        }
        fireStructureChanged(this, getPathToNode(node), null, null);
    }
    public TreeNode[] getPathToNode(final TreeNode aNode) {
        return buildPath(aNode, 0);
    }
    /**
     * Alias that gives callers using DefaultTreeModel's method name the grouped-aware path.
     */
    public TreeNode[] getPathToRoot(final TreeNode aNode) {
        return getPathToNode(aNode);
    }
    /**
     * Recurses upward and counts depth on the way. The array is allocated once at the top, either
     * at the root or where the chain of parents ends, with length equal to the total depth. Each
     * frame then stores its node at length - depth on the way back. For root, A, B with B as the
     * start: B has depth 1, A depth 2 and root depth 3, so the array has length 3 with root at 0,
     * A at 1 and B at 2.
     */
    protected TreeNode[] buildPath(final TreeNode aNode, int depth) {
        TreeNode[] retNodes = null;
        if(aNode == null) {
            // A null start node has no path.
            if(depth == 0) {
                return null;
            }
            // The parent chain ended before reaching the root, so the array holds exactly the
            // visited nodes, with the topmost ancestor first.
            return new TreeNode[depth];
        }
        depth++;
        if(aNode == root) {
            retNodes = new TreeNode[depth];
        } else {
            final TreeNode parent = aNode.getParent();
            boolean b = true;
            // In grouped mode the tree lists section leaves directly under the contract node, so
            // the path must skip the sections and containers the same way.
            if(isGrouped()) {
                // For a node under a HierarchyNode2 inside a HierarchyContainer, the path
                // continues from whichever leaf of the container's section holds aNode. If no leaf
                // holds it, or the grandparent is not a container, b stays true and the plain
                // parent is used.
                if(parent instanceof HierarchyNode2) {
                    // the path runs through the section leaf that holds the node
                    final TreeNode container = parent.getParent();
                    if(container instanceof HierarchyContainer) {
                        final HierarchySection section = ((HierarchyContainer)container).getSection();
                        for(final Iterator iterator = section.getLeaves().iterator(); iterator.hasNext(); ) {
                            final HierarchyLeaf leaf = (HierarchyLeaf)iterator.next();
                            if(leaf.getIndex(aNode) > -1) {
                                retNodes = buildPath(leaf, depth);
                                b = false;
                                break;
                            }
                        }
                    }
                } else if(parent instanceof HierarchySection) {
                    retNodes = buildPath(parent.getParent(), depth);
                    b = false;
                }
            }
            if(b) {
                retNodes = buildPath(parent, depth);
            }
        }
        // retNodes is null only when the recursion began with a null node.
        if(retNodes != null) {
            retNodes[retNodes.length - depth] = aNode;
        }
        return retNodes;
    }
    public void addTreeModelListener(final TreeModelListener listener) {
        listeners.add(TreeModelListener.class, listener);
    }
    public void removeTreeModelListener(final TreeModelListener listener) {
        listeners.remove(TreeModelListener.class, listener);
    }
    public TreeModelListener[] getTreeModelListeners() {
        return listeners.getListeners(TreeModelListener.class);
    }
    public void fireTreeNodesChanged(final Object source, final TreePath path) {
        // A null path produces no event.
        if(path == null) {
            return;
        }
        TreeModelEvent e = null;
        final Object[] listeners = this.listeners.getListenerList();
        // Walks back to front, so the most recently added listener is told first; a single event
        // is created lazily and shared by all listeners.
        for(int i = listeners.length - 2; i >= 0; i -= 2) {
            if(listeners[i] == TreeModelListener.class) {
                if(e == null) {
                    e = new TreeModelEvent(source, path);
                }
                ((TreeModelListener)listeners[i + 1]).treeNodesChanged(e);
            }
        }
    }
    protected void fireNodesChanged(final Object source, final Object[] path, final int[] childIndices, final Object[] children) {
        TreeModelEvent e = null;
        final Object[] listeners = this.listeners.getListenerList();
        for(int i = listeners.length - 2; i >= 0; i -= 2) {
            if(listeners[i] == TreeModelListener.class) {
                if(e == null) {
                    e = new TreeModelEvent(source, path, childIndices, children);
                }
                ((TreeModelListener)listeners[i + 1]).treeNodesChanged(e);
            }
        }
    }
    protected void fireNodesInserted(final Object source, final Object[] path, final int[] childIndices, final Object[] children) {
        TreeModelEvent e = null;
        final Object[] listeners = this.listeners.getListenerList();
        for(int i = listeners.length - 2; i >= 0; i -= 2) {
            if(listeners[i] == TreeModelListener.class) {
                if(e == null) {
                    e = new TreeModelEvent(source, path, childIndices, children);
                }
                ((TreeModelListener)listeners[i + 1]).treeNodesInserted(e);
            }
        }
    }
    protected void fireNodesRemoved(final Object source, final Object[] path, final int[] childIndices, final Object[] children) {
        TreeModelEvent e = null;
        final Object[] listeners = this.listeners.getListenerList();
        for(int i = listeners.length - 2; i >= 0; i -= 2) {
            if(listeners[i] == TreeModelListener.class) {
                if(e == null) {
                    e = new TreeModelEvent(source, path, childIndices, children);
                }
                ((TreeModelListener)listeners[i + 1]).treeNodesRemoved(e);
            }
        }
    }
    protected void fireStructureChanged(final Object source, final Object[] path, final int[] childIndices, final Object[] children) {
        TreeModelEvent e = null;
        final Object[] listeners = this.listeners.getListenerList();
        for(int i = listeners.length - 2; i >= 0; i -= 2) {
            if(listeners[i] == TreeModelListener.class) {
                if(e == null) {
                    e = new TreeModelEvent(source, path, childIndices, children);
                }
                ((TreeModelListener)listeners[i + 1]).treeStructureChanged(e);
            }
        }
    }
    /**
     * Returns listeners of any requested type from the same list.
     */
    public EventListener[] getListeners(final Class listenerType) {
        return listeners.getListeners(listenerType);
    }
}
