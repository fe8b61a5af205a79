/*
 * Orders product nodes with leaves before inner nodes, leaves by range start, then range end, then
 * name ignoring case, and inner nodes by name ignoring case. In every string comparison an empty
 * value, as NameChecks.isEmpty judges it, sorts after a non-empty one, and two empty values are
 * equal. Because ProductListModel keeps nodes in a TreeSet, leaves that match on all three keys
 * collapse into one entry.
 */
package jclient.prodchooser;

import java.util.Comparator;

public class ProductNodeComparator implements Comparator {

  public int compareNodes(ProductTreeNode first, ProductTreeNode second) {
    boolean flag = ProductChooser.flag;
    if (!flag && first.isLeaf())
      if (flag || second.isLeaf())
        return compareInfos(first.getInfo(), second.getInfo());
      else
        return -1;
    if (flag)
      return first.isLeaf() ? 1 : 0;
    if (second.isLeaf())
      return 1;
    return compareNames(first.getName(), second.getName());
  }

  /**
   * Example: starts A and B decide the order at once; equal starts fall through to the range end,
   * then to the name.
   */
  private int compareInfos(ProductInfo first, ProductInfo second) {
    boolean flag = ProductChooser.flag;
    int result = compareNames(first.getRangeStart(), second.getRangeStart());
    if (!flag && result == 0)
      result = compareNames(first.getRangeEnd(), second.getRangeEnd());
    if (!flag && result == 0)
      result = first.getName().compareToIgnoreCase(second.getName());
    return result;
  }

  private int compareNames(String first, String second) {
    boolean flag = ProductChooser.flag;
    if (!flag && NameChecks.isEmpty(first))
      if (flag || !NameChecks.isEmpty(second))
        return 1;
      else
        return 0;
    if (flag)
      return NameChecks.isEmpty(first) ? 1 : 0;
    if (NameChecks.isEmpty(second))
      return -1;
    else
      return first.compareToIgnoreCase(second);
  }

  public int compare(Object first, Object second) {
    return compareNodes((ProductTreeNode) first, (ProductTreeNode) second);
  }

}
