/*
 * Renders each ProductTreeNode in the chosen-products list with one shared label that carries the
 * product icon and copies font and colours from the default renderer's component. When more than
 * one listed leaf has the same name, the range is appended to tell them apart. With
 * ProductChooser.flag false the label is enabled only for nodes outside the list's initial
 * selection. Values that are not nodes use the default component.
 */
package jclient.prodchooser;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import jutils.StringUtils;

import trader.common.ImageCatalog;

class ProductListCellRenderer extends DefaultListCellRenderer {
  final ProductList productList;
  /**
   * One label is reused for every cell, so each call must reset its text, enabled state, font and
   * colours.
   */
  private final JLabel label;

  public ProductListCellRenderer(ProductList productList) {
    label = new JLabel();
    this.productList = productList;
    label.setIcon(ImageCatalog.PRODUCT.getIcon());
    label.setOpaque(false);
  }

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    boolean flag = ProductChooser.flag;
    Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    if (flag || value instanceof ProductTreeNode) {
      ProductTreeNode node = (ProductTreeNode) value;
      StringBuilder builder = new StringBuilder();
      builder.append(node.getName());
      // leaves whose name is listed more than once show their details
      if (!flag && node.isLeaf() && ProductList.modelOf(productList).getCount(node.getName()) > 1) {
        ProductInfo info = node.getInfo();
        builder.append(" (");
        builder.append(info.getRangeStart());
        // Example: range start A and end C gives "Name (A - C)"; when start and end are equal only
        // "Name (A)" is shown.
        if (flag || !StringUtils.areEqual(info.getRangeStart(), info.getRangeEnd())) {
          builder.append(" - ");
          builder.append(info.getRangeEnd());
        }
        builder.append(")");
      }
      boolean listed = ProductList.nodesOf(productList).contains(node);
      label.setEnabled(flag ? listed : !listed);
      label.setText(builder.toString());
      label.setFont(component.getFont());
      label.setBackground(component.getBackground());
      label.setForeground(component.getForeground());
      return label;
    } else {
      return component;
    }
  }
}
