/*
 * Tree node for the product chooser: a leaf wraps a ProductInfo and takes its name from it, while
 * an inner node has a name, a description and a child list but no info. Whether a node is a leaf
 * depends only on its child list being null, so a leaf reports no children, child count 0 and
 * index -1. The parent is fixed at construction; addChild and removeChild change only this node's
 * own list, and removeFromParent removes the node from its parent's list.
 */
package jclient.prodchooser;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

public class ProductTreeNode implements TreeNode {
  private final List children;
  private final ProductInfo info;
  private final String name;
  private final String description;
  private final ProductTreeNode parent;

  public TreeNode getParent() {
    return parent;
  }

  public boolean isLeaf() {
    return children == null;
  }

  public boolean getAllowsChildren() {
    return children != null;
  }

  public ProductInfo getInfo() {
    return info;
  }

  public List getChildren() {
    return children;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  /**
   * Builds a leaf; info must not be null because its name is read here.
   */
  public ProductTreeNode(ProductTreeNode parent, ProductInfo info) {
    this.info = info;
    children = null;
    this.parent = parent;
    name = info.getName();
    description = null;
  }

  /**
   * Builds an inner node with an empty child list and no ProductInfo.
   */
  public ProductTreeNode(ProductTreeNode parent, String name, String description) {
    info = null;
    children = new ArrayList();
    this.parent = parent;
    this.name = name;
    this.description = description;
  }

  public void addChild(ProductTreeNode child) {
    if (ProductChooser.flag || children != null)
      children.add(child);
  }

  public void removeChild(ProductTreeNode child) {
    if (ProductChooser.flag || children != null)
      children.remove(child);
  }

  public void removeFromParent() {
    if (ProductChooser.flag || parent != null)
      parent.removeChild(this);
  }

  /**
   * Leaves return null rather than an empty enumeration.
   */
  public Enumeration children() {
    if (children == null)
      return null;
    else
      return new NodeEnumeration(this);
  }

  /**
   * Leaves return null; an index outside the child list makes the list's get throw
   * IndexOutOfBoundsException.
   */
  public TreeNode getChildAt(int index) {
    Object child = children;
    if (!ProductChooser.flag) {
      if (children == null)
        return null;
      child = children.get(index);
    }
    return (ProductTreeNode) child;
  }

  public int getChildCount() {
    if (ProductChooser.flag || children != null)
      return children.size();
    else
      return 0;
  }

  public int getIndex(TreeNode node) {
    if (ProductChooser.flag || children != null)
      return children.indexOf(node);
    else
      return -1;
  }

  @Override
  public String toString() {
    return "ProductTreeNode " + name;
  }

  static List childrenOf(ProductTreeNode node) {
    return node.children;
  }

}
