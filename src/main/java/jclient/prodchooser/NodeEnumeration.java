package jclient.prodchooser;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * Enumerates the children of a product tree node.
 */
class NodeEnumeration implements Enumeration {
    private final Iterator children;

    NodeEnumeration(ProductTreeNode node) {
        // The iterator is taken once here, so the enumeration is good for one pass over the
        // children.
        this.children = node.getChildren().iterator();
    }

    @Override
    public boolean hasMoreElements() {
        return children.hasNext();
    }

    @Override
    public Object nextElement() {
        return children.next();
    }
}
