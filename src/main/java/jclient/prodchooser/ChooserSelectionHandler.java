package jclient.prodchooser;

/**
 * Brings the list of chosen products in step with a product toggled in the tree.
 */
class ChooserSelectionHandler implements SelectionListener {
    final ProductChooserDialog owner;

    ChooserSelectionHandler(ProductChooserDialog owner) {
        this.owner = owner;
    }

    @Override
    public void nodeToggled(ProductTreeNode node) {
        // The list is brought up to date for the toggled node alone.
        ProductChooserDialog.getProductList(owner).refreshNode(node);
    }
}
