/*
 * Table cell renderer that shows a DividendAmount cell as its amount followed by a space, keeping
 * the default selection and focus styling.
 */
package com.ib.nia.omed.view.seriesnav;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import com.ib.jolt.ref.dividend.DividendAmount;

class DividendCellRenderer extends DefaultTableCellRenderer {

  /** The app state. */
  final DividendPanel owner;

  /**
   * Ctor.
   * 
   * @param owner the app state
   */
  DividendCellRenderer(DividendPanel owner) {
    this.owner = owner;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // While SeriesNavPanel2.guard is set, the renderer is returned without being updated, so it
    // still shows the previous cell's text and colors.
    if (!SeriesNavPanel2.guard) {
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

      if (value != null) {
        DividendAmount div = (DividendAmount) value;
        setText(div.getAmount() + " ");
      }
    }
    return this;
  }
}
