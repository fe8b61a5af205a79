package jcolumn.portfolio;

import javax.swing.JLabel;

import jclient.AppContext;
import jclient.ColumnRow;

import jcolumn.Layout;
import jcolumn.SectionPositionColumn;

import ji18n.Language;

/**
 * A column that shows the percent of a model's value that a transfer moves; the rows keep the
 * percent under this column (see ColumnRow.setValue).
 */
public class TransferPctColumn extends SectionPositionColumn {

  public TransferPctColumn() {
    super(134, 1187);
    m_alignment = JLabel.RIGHT;
    m_width = 90;
    m_header = Language.get("Currency_Transfer_Pct");
  }

  /**
   * The column argument is ignored, and 134 is always passed on.
   */
  @Override
  public void init(AppContext state, Layout layout, int column) {
    // Always registers under id 134, the id given to the superclass constructor.
    super.init(state, layout, 134);
  }

  @Override
  protected double computeValue(ColumnRow row) {
    // Reads the stored value without a position check, and the row must not be null.
    return row.getValue(this, false);
  }

  @Override
  public Object getCellValue(ColumnRow row) {
    // PctPositionValueColumn.formatPercent turns the row and its value into the percent text.
    return PctPositionValueColumn.formatPercent(row, computeValue(row));
  }
}
