package feature.diagnostics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

/**
 * Tree node of the diagnostics views: keeps its children in a list that can be sorted. Nodes
 * sort by their text unless a subclass compares otherwise.
 */
public class ComparableTreeNode implements TreeNode, Comparable {

    private final TreeNode parent;

    /**
     * This is a raw list, so a child must be Comparable for sortChildren and a TreeNode for
     * getChildAt, or those calls throw ClassCastException.
     */
    protected final List children = new ArrayList();

    public ComparableTreeNode(TreeNode parent) {
        this.parent = parent;
    }

    public void addChild(Object child) {
        children.add(child);
    }

    public void clearChildren() {
        children.clear();
    }

    public void sortChildren() {
        Collections.sort(children);
    }

    public int compareNode(TreeNode node) {
        // String.valueOf makes a null node compare as the text "null" instead of throwing.
        return String.valueOf(this).compareTo(String.valueOf(node));
    }

    @Override
    public int compareTo(Object o) {
        // A non-TreeNode argument throws ClassCastException.
        return compareNode((TreeNode) o);
    }

    @Override
    public TreeNode getChildAt(int childIndex) {
        return (TreeNode) children.get(childIndex);
    }

    @Override
    public int getChildCount() {
        return children.size();
    }

    @Override
    public TreeNode getParent() {
        return parent;
    }

    @Override
    public int getIndex(TreeNode node) {
        // Returns -1 when the node is not a child.
        return children.indexOf(node);
    }

    @Override
    public boolean getAllowsChildren() {
        return true;
    }

    @Override
    public boolean isLeaf() {
        // A node with no children shows as a leaf even though it allows children.
        return children.isEmpty();
    }

    @Override
    public Enumeration children() {
        return Collections.enumeration(children);
    }
}
