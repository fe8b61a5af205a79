package jtable.row;

import java.util.Collection;

/**
 * The shared list of a node without children; it cannot be changed.
 */
class EmptyNodeList extends NodeList2 {

    /**
     * Only the adding and replacing methods throw; removing from an empty list changes nothing, so
     * the list stays empty.
     */
    @Override
    public boolean add(TreeNode2 node) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(int index, TreeNode2 node) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection<? extends TreeNode2> nodes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(int index, Collection<? extends TreeNode2> nodes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public TreeNode2 set(int index, TreeNode2 node) {
        throw new UnsupportedOperationException();
    }
}
