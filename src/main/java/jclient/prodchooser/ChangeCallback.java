package jclient.prodchooser;

/**
 * Repaints the tree after the list of chosen products changed, so its check boxes follow.
 */
class ChangeCallback implements Runnable {
    final ProductChooserDialog owner;

    ChangeCallback(ProductChooserDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // treeDidChange lays out and repaints the tree without collapsing its open groups.
        ProductChooserDialog.getProductTree(owner).treeDidChange();
    }
}
