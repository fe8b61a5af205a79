package jclient.prodchooser;

import javax.swing.tree.DefaultTreeModel;

import feature.configure.panels.generic.FilterSettings;

/**
 * The tree of products a chooser shows, with the filter the user set on it.
 */
class ProductTreeModel extends DefaultTreeModel {
    private final FilterSettings filter;

    ProductTreeModel(ProductSource source, FilterSettings filter) {
        super(source.getRoot());
        this.filter = filter;
    }

    FilterSettings getFilter() {
        return filter;
    }

    /** Shows only the products the filter lets through, and the groups holding them. */
    void applyFilter() {
        // reload sends a structure change from the root, so views ask for counts and children
        // again through the filtering overrides below.
        reload();
    }

    /** A node is shown when the filter lets it through, or any node below it. */
    private boolean isShown(Object node) {
        if (!(node instanceof ProductTreeNode)) {
            // Nodes of other types are always shown and never filtered.
            return true;
        }
        ProductTreeNode product = (ProductTreeNode) node;
        if (filter.accepts(product.getName(), product.getDescription())) {
            return true;
        }
        // A group that does not match stays shown while any node below it matches; each call may
        // walk its whole subtree.
        for (int i = 0; i < product.getChildCount(); i++) {
            if (isShown(product.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getChildCount(Object parent) {
        int count = 0;
        // Indexes count shown children only; getChild and getIndexOfChild must filter the same way
        // or rows get out of step.
        for (int i = 0; i < super.getChildCount(parent); i++) {
            if (isShown(super.getChild(parent, i))) {
                count++;
            }
        }
        return count;
    }

    @Override
    public Object getChild(Object parent, int index) {
        int shown = -1;
        for (int i = 0; i < super.getChildCount(parent); i++) {
            Object child = super.getChild(parent, i);
            // shown starts at -1, so the first shown child is index 0; e.g. A hidden, B and C
            // shown: index 1 gives C.
            if (isShown(child) && ++shown == index) {
                return child;
            }
        }
        // An index past the shown children gives null.
        return null;
    }

    @Override
    public int getIndexOfChild(Object parent, Object child) {
        int shown = 0;
        for (int i = 0; i < super.getChildCount(parent); i++) {
            Object next = super.getChild(parent, i);
            if (next == child) {
                // A child filtered out has no index.
                return isShown(child) ? shown : -1;
            }
            if (isShown(next)) {
                shown++;
            }
        }
        return -1;
    }
}
