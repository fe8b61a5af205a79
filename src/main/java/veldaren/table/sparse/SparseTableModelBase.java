/*
 * Holds a single current row and a ColumnList of columns for a sparse table, along with the table
 * it repaints and some ticker, panel and pause state. Every data change on the base model ends in
 * a repaint of the attached table. Each row passed to notifyRow is marked or unmarked as sparse
 * according to the SPARSE flag of the layout given to the constructor. Calling setPanel also
 * replaces the current row with that panel.
 */
package veldaren.table.sparse;

import java.awt.Color;

import javax.swing.JTable;

import jclient.ColumnRow;

import jcolumn.BranchFlags;
import jcolumn.Column;
import jcolumn.Layout;

import jtable.basic.ColumnList;
import jtable.basic.PaintHandler;
import jtable.row.AbstractTableRow;

/**
 * Table model backed by a mutable column list.
 */
public class SparseTableModelBase extends AbstractTableRow {

  private final static String LAYOUT_NAME = "Sparse";
  
  /**
   * This layout is the one the model reports from getLayout. It is separate from columnLayout,
   * which only drives the sparse marking.
   */
  private final Layout layout = new Layout(LAYOUT_NAME);
  
  private ColumnRow data;

  private JTable table;

  /**
   * This is null when the no-argument constructor is used. In that case notifyRow returns early
   * unless skipChecks is set.
   */
  private final Layout columnLayout;
  
  @Override
  public boolean isFixedRows() {
    return false;
  }
  
  @Override
  public Layout getLayout() {
    return layout;
  }

  public Color adjustColor(Color color) {
    return color;
  }

  public ColumnRow getData() {
    return data;
  }

  /** The row the table shows now. */
  public ColumnRow currentRow() {
    return data;
  }

  /** The same as currentRow. */
  public ColumnRow getCurrentRow() {
    return currentRow();
  }

  public JTable getTable() {
    return table;
  }

  public void setData(ColumnRow data) {
    this.data = data;
  }

  public void setTable(JTable table) {
    this.table = table;
  }

  private jclient.TickerModel tickerModel;
  private OrderPanel panel;
  private boolean paused;

  /** The ticker view whose contract the model shows. */
  public jclient.TickerModel getTickerModel() {
    return tickerModel;
  }

  public void setTickerModel(jclient.TickerModel tickerModel) {
    this.tickerModel = tickerModel;
  }

  /** The order section the model shows. */
  public OrderPanel getPanel() {
    return panel;
  }

  public void setPanel(OrderPanel panel) {
    this.panel = panel;
    // the order section is the row the table's cells show
    this.data = panel;
  }

  /** Whether the data is held still while the user pauses the quote. */
  public boolean isPaused() {
    return paused;
  }

  public void setPaused(boolean paused) {
    this.paused = paused;
  }

  public SparseTableModelBase() {
    this(null);
  }

  public SparseTableModelBase(Layout columnLayout) {
    super(false);
    this.columnLayout = columnLayout;
    // The model starts with an empty column list, so createColumn has nothing to return until
    // columns are added.
    setColumns(new ColumnList());
  }

  @Override
  protected PaintHandler createHandler() {
    return new SparsePaintHandler(this);
  }
  
  @Override
  public void destroy() {
    // The table reference is cleared before the base teardown runs, and the row is cleared after
    // it.
    table = null;
    super.destroy();
    data = null;
  }

  @Override
  public Column createColumn(int row, int column, ColumnRow data) {
    // Picks the column by row index alone, so every cell in a row gets the same column. The row
    // must be below the list size.
    return getColumns().get(row);
  }

  @Override
  protected void onDataChanged(Object reason) {
    super.onDataChanged(reason);
    JTable t = table;
    // When no table is attached there is nothing to repaint.
    if (!SparseTable.skipChecks && t == null) {
      return;
    }
    t.repaint();
  }

  @Override
  public void notifyRow(ColumnRow row) {
    if (!SparseTable.skipChecks && columnLayout == null) {
      return;
    }
    // The marker is set or cleared on every notification, so a change to the layout flag takes
    // effect the next time a row is notified.
    if (columnLayout.hasFlag(BranchFlags.SPARSE)) {
      row.markSparse();
    } else {
      row.unmarkSparse();
    }
  }
}
