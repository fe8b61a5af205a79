/*
 * Unless the owner's product model state is locked, selects the owner's first product under its
 * selection when products exist. In every case it then rebuilds the owner with true.
 */
package feature.company.fundamentals.ui;

class RefreshTask implements Runnable {
  final ExpandableStripPanel owner;

  RefreshTask(ExpandableStripPanel owner) {
    this.owner = owner;
  }

  public void run() {
    boolean valid = !ExpandableStripPanel.dataSourceOf(owner).getProductModel().getState().isLocked();
    if (valid) {
      valid = ExpandableStripPanel.productsOf(owner) != null;
      if (valid) {
        valid = ExpandableStripPanel.productsOf(owner).length > 0;
        if (valid)
          ExpandableStripPanel.dataSourceOf(owner).getProductModel().select(ExpandableStripPanel.selectionOf(owner), ExpandableStripPanel.productsOf(owner)[0]);
      }
    }
    ExpandableStripPanel.rebuildOf(owner, true);
  }
}
