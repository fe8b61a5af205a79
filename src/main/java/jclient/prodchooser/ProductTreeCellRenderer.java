/*
 * Draws each tree node as one reused row made of a checkbox, a 3-pixel strut and a name label,
 * copying font and colours from the default renderer's component so selection highlighting still
 * shows. The checkbox is visible only for nodes that carry ProductInfo, which only the leaf
 * constructor of ProductTreeNode sets, and is ticked from that info's selected flag. Values that
 * are not nodes use the default component.
 */
package jclient.prodchooser;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import trader.common.SwingUiUtils;

public class ProductTreeCellRenderer extends DefaultTreeCellRenderer {
  private final JPanel panel;
  private final JCheckBox checkBox;
  private final JLabel label;

  public ProductTreeCellRenderer() {
    panel = SwingUiUtils.createBoxPanel(2);
    checkBox = new JCheckBox();
    label = new JLabel();
    panel.add(checkBox);
    panel.add(Box.createHorizontalStrut(3));
    panel.add(label);
    panel.setOpaque(false);
    checkBox.setOpaque(false);
    label.setOpaque(false);
  }

  @Override
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
      boolean expanded, boolean leaf, int row, boolean hasFocus) {
    boolean flag = ProductChooser.flag;
    Component component = super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf,
        row, hasFocus);
    if (flag || value instanceof ProductTreeNode) {
      ProductTreeNode node = (ProductTreeNode) value;
      checkBox.setVisible(node.getInfo() != null);
      JCheckBox box = checkBox;
      ProductInfo info = node.getInfo();
      // With ProductChooser.flag false a node without info is shown unticked without reading its
      // info.
      box.setSelected((flag || info != null) && info.isSelected());
      checkBox.setEnabled(true);
      checkBox.setBackground(component.getBackground());
      checkBox.setForeground(component.getForeground());
      checkBox.setFont(component.getFont());
      label.setText(node.getName());
      label.setFont(component.getFont());
      label.setBackground(component.getBackground());
      label.setForeground(component.getForeground());
      // The same panel serves every row, so its layout is recomputed after the label text changes.
      panel.revalidate();
      return panel;
    } else {
      return component;
    }
  }
}
