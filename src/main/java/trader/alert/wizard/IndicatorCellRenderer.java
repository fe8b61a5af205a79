/*
 * Renders indicator descriptors in a list by display name. One opaque label is reused for every
 * cell, and it takes the list's selection colours or normal colours.
 */
package trader.alert.wizard;

import solleza.indicator.IndicatorDescriptor;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

final class IndicatorCellRenderer extends JLabel implements ListCellRenderer
{
  final IndicatorAlertPage owner;
  
  public IndicatorCellRenderer(final IndicatorAlertPage owner)
  {
    this.owner = owner;
    // A JLabel is not opaque by default, so without this the per-cell background would not be
    // painted.
    this.setOpaque(true);
  }
  
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
  {
    final IndicatorDescriptor descr = (IndicatorDescriptor)value;
    // With disabled false, a null value shows an empty string instead of failing on
    // getDisplayName.
    this.setText(!AlertPageBase.disabled ? descr == null ? "" : descr.getDisplayName() : descr.getDisplayName());
    if (!AlertPageBase.disabled) {
      // Selected cells return early with the selection colours. Other cells take the list
      // background and fall through to the normal foreground.
      if (isSelected)
      {
        this.setBackground(list.getSelectionBackground());
        this.setForeground(list.getSelectionForeground());
        return this;
      }
      else
      {
        this.setBackground(list.getBackground());
      }
    }
    this.setForeground(list.getForeground());
    return this;
  }
}
