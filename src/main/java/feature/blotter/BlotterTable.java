package feature.blotter;

import java.util.Comparator;
import java.util.List;

import jclient.BaseTable;
import jclient.ColumnRow;
import jclient.Order;

import jcolumn.Layout;
import jcolumn.sort.SortComparator;

import jfix.TrailingKey;

import jtable.jtsrow.TableRow;
import jtable.layout.TableLayout;

/**
 * Table of blotter rows; sorting, reordering and resizing are turned off, so row order comes only
 * from sortRows and the owning panel.
 */
public class BlotterTable extends BaseTable {
  private final BlotterPanel owner;
  private static final SortComparator rowComparator = new SortComparator(new FuturesEfpKind());
  
  @SuppressWarnings("unchecked")
  public BlotterTable(Layout layout, TableLayout tableLayout, boolean evenRefresh, BlotterPanel owner) {
    super(layout, tableLayout, evenRefresh);
    getTableSettings().setSortingEnabled(false);
    getTableSettings().setReorderingEnabled(false);
    getTableSettings().setResizingEnabled(false);
    this.owner = owner;
  }
  
  public void onCancelColumnClicked() {
    owner.onCancelColumnClicked();
  }
  
  /**
   * Stores only the key part of the trailing key in the blotter's sort settings; the table is not
   * re-sorted here.
   */
  public void applySortKey(TrailingKey sortKey) {
    owner.getBlotter().getSortSettings().setKey(sortKey.getKey());
  }
  
  public void sortRows() {
    sortBy((Comparator) rowComparator);
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public boolean isSupportedClass(Class clazz) {
    return BlotterRow.class.isAssignableFrom(clazz);
  }
  
  /**
   * True as soon as any row carries an order that is not yet confirmed; rows without an order
   * never count.
   */
  public boolean anyRowFlagged() {
    for (int i = 0; i < getRowCount(); i++) {
      ColumnRow row = getRowAt(i);
      if ((row.getOrder() != null) && !row.getOrder().isConfirmed()) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * The row's order is refreshed before the row leaves the table, while getRowAt can still reach
   * it.
   */
  @Override
  public void removeRow(int rowIndex) {
    refreshRow(getRowAt(rowIndex));
    super.removeRow(rowIndex);
  }
  
  /**
   * Refreshes the order before the row is added; the cast means only ColumnRow rows may be passed.
   */
  @Override
  public int addRow(TableRow row) {
    refreshRow((ColumnRow) row);
    return super.addRow(row);
  }
  
  /**
   * Refreshes every remaining row before the base class tears the table down.
   */
  @Override
  public void destroy() {
    for (int i = 0; i < getRowCount(); i++) {
      refreshRow(getRowAt(i));
    }
    super.destroy();
  }
  
  /** 0 when the row takes a typed symbol: the new row, which has no order yet; 1 otherwise. */
  public int check(jclient.ColumnRow row) {
    return row == null || row.getOrder() == null ? 0 : 1;
  }

  public boolean isEmpty() {
    return getRowCount() == 0;
  }

  /** The bounds of a cell in the owning panel's table view. */
  public java.awt.Rectangle getCellRect(int row, int column, boolean includeSpacing) {
    return owner.getTable().getCellRect(row, column, includeSpacing);
  }

  /** The row selection of the owning panel's table view. */
  public javax.swing.ListSelectionModel getSelectionModel() {
    return owner.getTable().getSelectionModel();
  }

  /** Starts editing the cell in the owning panel's table view; false when it cannot be edited. */
  public boolean editCellAt(int row, int column) {
    return owner.getTable().editCellAt(row, column);
  }

  /** The editor of the cell being edited in the owning panel's table view; null when none is. */
  public javax.swing.table.TableCellEditor getCellEditor() {
    return owner.getTable().getCellEditor();
  }

  /** Repaints the area of the owning panel's table view. */
  public void repaint(java.awt.Rectangle r) {
    owner.getTable().repaint(r);
  }

  /** Refreshes the order of every row. */
  public void refresh() {
    for (int i = 0; i < getRowCount(); i++) {
      refreshRow(getRowAt(i));
    }
  }

  /**
   * Null rows and rows without an order are skipped, so callers need not check either.
   */
  private void refreshRow(ColumnRow row) {
    if (row == null) {
      return;
    }
    if (row.getOrder() == null) {
      return;
    }
    row.getOrder().refresh(owner.getRefreshSource());
  }
  
  @Override
  public int getFixedRowCount() {
    return 0;
  }
  
  @Override
  public void onRowChanged(Order order) {
  }
  
  @Override
  public List getFilteredRows() {
    return null;
  }
  
  /**
   * Rows without an order sort first; otherwise rows are ordered by ascending order id.
   */
  public static int compareRows(BlotterRow row1, BlotterRow row2) {
    int id1 = (row1.getOrder() == null) ? Integer.MAX_VALUE : row1.getOrder().getId();
    int id2 = (row2.getOrder() == null) ? Integer.MAX_VALUE : row2.getOrder().getId();
    // When both rows lack an order this still returns -1, so the two are never reported equal.
    if (id1 == Integer.MAX_VALUE) {
      return -1;
    } else if (id2 == Integer.MAX_VALUE) {
      return 1;
    } else {
      return (id1 < id2) ? -1 : (id2 < id1) ? 1 : 0;
    }
  }

  /**
   * Selects the row and starts editing the cell, with the keyboard focus in its editor.
   */
  public static void startEditing(javax.swing.JTable table, int row, int column) {
    if (row < 0 || row >= table.getRowCount()) {
      return;
    }
    table.setRowSelectionInterval(row, row);
    if (table.editCellAt(row, column) && table.getEditorComponent() != null) {
      table.getEditorComponent().requestFocusInWindow();
    }
  }
}
