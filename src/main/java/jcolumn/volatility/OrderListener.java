package jcolumn.volatility;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the delta neutral order type of a row as its name, or an empty cell for none.
 */
class OrderListener extends DefaultTableCellRenderer {
  private static final long serialVersionUID = 1L;

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                 int row, int column) {
    // A null value shows as an empty cell; any other value shows its toString.
    return super.getTableCellRendererComponent(table, value == null ? "" : value.toString(), isSelected, hasFocus,
        row, column);
  }
}
