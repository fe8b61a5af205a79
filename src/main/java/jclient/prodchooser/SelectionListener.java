package jclient.prodchooser;

/**
 * Told when the user picks or drops a product in the tree.
 */
interface SelectionListener {
    /**
     * Called for picking and dropping alike, with the toggled node.
     */
    void nodeToggled(ProductTreeNode node);
}
