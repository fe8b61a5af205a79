/*
 * Shows product nodes in a JTree drawn with checkboxes by ProductTreeCellRenderer. applyToggle,
 * reached through handleToggle from the package's handlers, flips the selected flag on a leaf's
 * ProductInfo, clears the tree selection, repaints and tells the dialog's SelectionListener which
 * node changed.
 */
package jclient.prodchooser;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.TreeModel;

public class ProductTree extends JTree {
  private final TreeSelectionListener selectionListener = new TreeSelectionHandler(this);
  private final SelectionListener selectionCallback;
  private final TreeWillExpandListener expandListener;

  public ProductTree(TreeModel model, SelectionListener selectionCallback) {
    super(model);
    expandListener = new TreeExpandHandler(this);
    this.selectionCallback = selectionCallback;
    setCellRenderer(new ProductTreeCellRenderer());
    addTreeSelectionListener(selectionListener);
    addTreeWillExpandListener(expandListener);
  }

  private void applyToggle(ProductTreeNode node) {
    boolean flag = ProductChooser.flag;
    ProductInfo info = node.getInfo();
    // Inner nodes carry no ProductInfo, so toggling one changes nothing.
    if (flag || info != null) {
      ProductInfo currentInfo = node.getInfo();
      boolean selected = node.getInfo().isSelected();
      if (!flag)
        selected = !selected;
      currentInfo.setSelected(selected);
      // The listener is detached while the selection is cleared so clearing does not call the
      // selection handler again, then attached right after.
      removeTreeSelectionListener(selectionListener);
      clearSelection();
      addTreeSelectionListener(selectionListener);
      treeDidChange();
      selectionCallback.nodeToggled(node);
    }
  }

  static void handleToggle(ProductTree tree, ProductTreeNode node) {
    tree.applyToggle(node);
  }

}
