/*
 * Holds the listed product nodes in a TreeSet ordered by ProductNodeComparator, mirrors them into
 * visibleNodes for index access, and counts listed nodes per name for the renderer. The source
 * collection is the fallback content: it is loaded at construction, removed once a node outside it
 * is added, and added back when a removal leaves the list empty. Each change fires the matching
 * interval event so the JList repaints.
 */
package jclient.prodchooser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.AbstractListModel;

class ProductListModel extends AbstractListModel {
  private final Collection source;
  /**
   * TreeSet membership follows the comparator, so two nodes that compare as 0 count as one entry.
   */
  private final TreeSet sortedNodes;
  private final ArrayList visibleNodes;
  /**
   * Number of listed nodes per name; an entry is dropped when its count reaches zero.
   */
  private final Map selectionCounts;

  ProductListModel(Collection source) {
    visibleNodes = new ArrayList();
    selectionCounts = new HashMap();
    sortedNodes = new TreeSet(new ProductNodeComparator());
    this.source = source;
    addAllNodes();
  }

  /**
   * Returns null for any index outside the list instead of throwing.
   */
  public Object getElementAt(int index) {
    if (!ProductChooser.flag && index < 0)
      return null;
    if (index < visibleNodes.size()) {
      ProductTreeNode node = (ProductTreeNode) visibleNodes.get(index);
      return node;
    } else {
      return null;
    }
  }

  private void addAllNodes() {
    for (Iterator iterator = source.iterator(); iterator.hasNext();) {
      ProductTreeNode node = (ProductTreeNode) iterator.next();
      addNode(node);
      if (ProductChooser.flag)
        return;
    }
  }

  private void removeAllNodes() {
    for (Iterator iterator = source.iterator(); iterator.hasNext();) {
      ProductTreeNode node = (ProductTreeNode) iterator.next();
      removeNode(node);
      if (ProductChooser.flag)
        return;
    }
  }

  public int getSize() {
    return visibleNodes.size();
  }

  /**
   * Nothing fires for an empty list; with three nodes the removal event covers indexes 0 to 2.
   */
  public void clear() {
    int size = visibleNodes.size();
    if (!ProductChooser.flag) {
      if (size <= 0)
        return;
      sortedNodes.clear();
      visibleNodes.clear();
      selectionCounts.clear();
    }
    fireIntervalRemoved(this, 0, size - 1);
  }

  /**
   * The count grows only when the set really gained the node, so adding a listed node again does
   * not double its name's count. The visible list is rebuilt from the set to keep sorted order,
   * and the event uses the node's new index.
   */
  public void addNode(ProductTreeNode node) {
    if (sortedNodes.add(node))
      adjustCount(node.getName(), 1);
    visibleNodes.clear();
    visibleNodes.addAll(sortedNodes);
    int index = visibleNodes.indexOf(node);
    fireIntervalAdded(this, index, index);
    // the source nodes leave the list once a node from elsewhere is added
    if (ProductChooser.flag || !source.contains(node))
      removeAllNodes();
  }

  private void removeNodeAt(int index) {
    ProductTreeNode node = (ProductTreeNode) visibleNodes.get(index);
    visibleNodes.remove(index);
    sortedNodes.remove(node);
    adjustCount(node.getName(), -1);
    fireIntervalRemoved(this, index, index);
  }

  /**
   * A node that is not listed removes nothing, but the empty check still runs.
   */
  public void removeNode(ProductTreeNode node) {
    int index = visibleNodes.indexOf(node);
    if (!ProductChooser.flag) {
      if (index != -1)
        removeNodeAt(index);
      refillIfEmpty();
    }
  }

  // falls back to the source nodes when the list is empty
  private void refillIfEmpty() {
    if (ProductChooser.flag || getSize() == 0)
      addAllNodes();
  }

  /**
   * Example: a name counted once with delta -1 reaches 0 and its entry is removed; a name with no
   * entry and delta +1 is stored as 1.
   */
  private void adjustCount(String name, int delta) {
    boolean flag = ProductChooser.flag;
    Integer count = (Integer) selectionCounts.get(name);
    int newCount = !flag && count == null ? delta : count.intValue() + delta;
    if (!flag) {
      if (newCount <= 0) {
        selectionCounts.remove(name);
        return;
      }
      selectionCounts.put(name, Integer.valueOf(newCount));
    }
  }

  /**
   * Names that are not listed return 0.
   */
  public int getCount(String name) {
    Integer count = (Integer) selectionCounts.get(name);
    return ProductChooser.flag || count != null ? count.intValue() : 0;
  }

  static void refill(ProductListModel listModel) {
    listModel.refillIfEmpty();
  }
}
