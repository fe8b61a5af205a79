/*
 * Shows the chosen product nodes in a single-selection JList backed by ProductListModel, which is
 * built over a private copy of the initial selection. Selection state lives on each node's
 * ProductInfo: toggleNode flips it and drops the node from the model, refreshNode adds or removes
 * a node to match it, and loadFromTree clears the model and walks the tree to re-add every
 * selected leaf. changeCallback runs after each toggle, and static accessors give the package's
 * mouse and selection handlers access to private state.
 */
package jclient.prodchooser;

import java.awt.Point;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

public class ProductList extends JList {
  private final MouseListener mouseHandler = new ProductListMouseListener(this);
  private final ProductListModel model;
  private final Runnable changeCallback;
  private final ListSelectionListener selectionListener = new ProductListSelectionHandler(this);
  private Point lastPoint;
  /**
   * Copy of the initial selection; the model falls back to these nodes when it becomes empty, and
   * the renderer checks membership here.
   */
  private final Collection nodes;

  public ProductList(Collection initialNodes, Runnable changeCallback) {
    nodes = new ArrayList(initialNodes);
    model = new ProductListModel(nodes);
    setModel(model);
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    this.changeCallback = changeCallback;
    setCellRenderer(new ProductListCellRenderer(this));
    addMouseListener(mouseHandler);
    addListSelectionListener(selectionListener);
  }

  /**
   * With ProductChooser.flag false this returns true for nodes that are not in the initial
   * selection.
   */
  private boolean isSelected(ProductTreeNode node) {
    boolean flag = ProductChooser.flag;
    return flag ? nodes.contains(node) : !nodes.contains(node);
  }

  /**
   * Flips the node's selected flag, then removes the node from the model whatever its new state,
   * and runs changeCallback when one was given.
   */
  private void toggleNode(ProductTreeNode node) {
    boolean flag = ProductChooser.flag;
    ProductInfo info = node.getInfo();
    boolean selected = node.getInfo().isSelected();
    if (!flag)
      selected = !selected;
    info.setSelected(selected);
    model.removeNode(node);
    if (flag || changeCallback != null)
      changeCallback.run();
  }

  /**
   * A selected node is added and the method returns; otherwise it is removed. Adding twice is
   * harmless because the model keeps its nodes in a set.
   */
  public void refreshNode(ProductTreeNode node) {
    if (node.getInfo().isSelected()) {
      model.addNode(node);
      if (!ProductChooser.flag)
        return;
    }
    model.removeNode(node);
  }

  /**
   * After the walk, refill puts the initial nodes back if no selected leaf was found, so the list
   * is not left empty.
   */
  public void loadFromTree(ProductTree tree) {
    model.clear();
    applySelectionRecursively((ProductTreeNode) tree.getModel().getRoot());
    ProductListModel.refill(model);
  }

  /**
   * Visits children depth-first before looking at the node itself. Inner nodes carry no
   * ProductInfo and return there, so only selected leaves reach refreshNode.
   */
  private void applySelectionRecursively(ProductTreeNode node) {
    boolean flag = ProductChooser.flag;
    if (!flag && !node.isLeaf())
      for (Iterator iterator = node.getChildren().iterator(); iterator.hasNext();) {
        ProductTreeNode child = (ProductTreeNode) iterator.next();
        applySelectionRecursively(child);
        if (flag)
          return;
      }

    ProductInfo info = node.getInfo();
    if (!flag && info == null)
      return;
    ProductInfo currentInfo = node.getInfo();
    if (currentInfo.isSelected())
      refreshNode(node);
  }

  /**
   * Stores the point and returns it, so the caller can assign and use it in one expression.
   */
  static Point setLastPointOf(ProductList list, Point point) {
    return list.lastPoint = point;
  }

  static ListSelectionListener selectionListenerOf(ProductList list) {
    return list.selectionListener;
  }

  static Point lastPointOf(ProductList list) {
    return list.lastPoint;
  }

  static boolean isSelectedIn(ProductList list, ProductTreeNode node) {
    return list.isSelected(node);
  }

  static void toggleIn(ProductList list, ProductTreeNode node) {
    list.toggleNode(node);
  }

  static ProductListModel modelOf(ProductList list) {
    return list.model;
  }

  static Collection nodesOf(ProductList list) {
    return list.nodes;
  }

}
