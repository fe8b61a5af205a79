package jclient.prodchooser;

import java.util.Collection;

/**
 * Where a product chooser gets its products: the tree of all of them, and the ones chosen
 * before.
 */
public interface ProductSource {
    /**
     * The root becomes the root of the chooser's tree model.
     */
    ProductTreeNode getRoot();

    Collection<ProductTreeNode> getInitialSelection();
}
