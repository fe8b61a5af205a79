/*
 * Table model of the positions offered for transfer, with columns taken from a
 * CurrencySelectionLayout. Each view it creates is registered with that layout. Cells are editable
 * only while the account selection is enabled, and setRows replaces all rows and notifies the
 * views.
 */
package portfolio.model;

import java.util.Collection;

import jtable.basic.ColumnedTableModel;
import jtable.basic.RowList;
import jtable.basic.TableFlags;

class PositionsTransferTable extends ColumnedTableModel {
  private final PositionsTransferWizard.CurrencySelectionLayout currencySelectionLayout;
  private final AccountSelectionModel accountSelection;

  public PositionsTransferTable(PositionsTransferWizard.CurrencySelectionLayout layout, AccountSelectionModel accountSelection) {
    super(layout.getColumns());
    this.currencySelectionLayout = layout;
    this.accountSelection = accountSelection;
  }

  public TableFlags createRowModel() {
    // This model serves as both table model and owner of the view, and the view removes itself
    // from the layout in removeNotify.
    PositionsTable table = new PositionsTable(this, this, this.getColumnSet().createColumnModel());
    this.currencySelectionLayout.addTable(table);
    return table;
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    boolean debug = AppContext.DEBUG;
    if (debug) {
      return this.isSelectionAllowed();
    }

    if (this.isSelectionAllowed()) {
      boolean result = super.isCellEditable(rowIndex, columnIndex);
      if (result) {
        return true;
      }
    }

    return false;
  }

  public boolean isSelectionAllowed() {
    return this.accountSelection.isEnabled();
  }

  public void setRows(Collection rows) {
    // The row list is replaced in place, then one data-changed event refreshes every view.
    RowList tableData = (RowList)this.getRows();
    tableData.clear();
    tableData.addAll(rows);
    this.fireTableDataChanged();
  }

  public void setEnabledFlag(boolean isChecked) {
    // The checked state goes to the shared layout, not to this model.
    this.currencySelectionLayout.setChecked(isChecked);
  }

  static PositionsTransferWizard.CurrencySelectionLayout getLayout(PositionsTransferTable table) {
    return table.currencySelectionLayout;
  }
}
