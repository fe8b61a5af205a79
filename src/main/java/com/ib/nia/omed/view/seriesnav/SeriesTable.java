package com.ib.nia.omed.view.seriesnav;

import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.ExpiryEntry;
import com.ib.nia.omed.model.ExpiryTableModel;
import com.ib.nia.omed.util.ExpiryCellEditor;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/** A table that works with the series tables model. */
public class SeriesTable extends JTable {

  public SeriesTable(ExpiryTableModel model) {
    super(model);
  }

  public ExpiryTableModel getSeriesModel() {
    return (ExpiryTableModel) super.getModel();
  }

  @Override
  public void setModel(TableModel aModel) {
    if (!(aModel instanceof ExpiryTableModel)) {
      throw new IllegalArgumentException(aModel.getClass().getName());
    }
    super.setModel(aModel);
  }

  /** Returns false if the table is unable to edit (user can't modify the model). */
  public boolean canEdit() {
    ExpiryTableModel mod = getSeriesModel();
    return mod.canAdjust();
  }

  /** Remove selected rows from series. A pending new row in the first row is discarded instead of removed. */
  public void removeSelectedRows() {

    // Selected row indices are collected first and the entries removed afterwards, so the indices
    // do not shift during removal.
    int[] rows = getSelectedRows();
    if (rows == null)
      return;

    if (rows.length > 0) {
      ExpiryTableModel model = getSeriesModel();
      ExpiryEntry rmsers[] = new ExpiryEntry[rows.length];
      boolean clearNewRow = false;
      for (int i = 0; i < rmsers.length; i++) {
        // Row 0 is a real entry only when no new row is pending; otherwise it is the new row,
        // which is cleared and leaves a null slot.
        if (rows[i] == 0 && model.getNewRow() == null) {
          rmsers[i] = model.getEntryAt(rows[i]);
        } else if (rows[i] == 0 && model.getNewRow() != null) {
          clearNewRow = true;
        } else {
          // A pending new row shifts every entry one row down.
          rmsers[i] = model.getEntryAt(model.getNewRow() == null ? rows[i] : rows[i] - 1);
        }
      }
      if (clearNewRow) {
        model.setNewRow(null);
      }
      for (ExpiryEntry se : rmsers) {
        if (se == null) // discarded new row
          continue;
        model.removeEntry(se);
      }
    }
  }

  /**
   * Adds a new row to the top of the table, one day before the first expiry or at the current time if the table is empty, and
   * starts editing it.
   */
  public void addExpiryRow() {
    Expiry add = null;
    Object value = null;
    ExpiryTableModel model = getSeriesModel();

    if (model.getRowCount() == 0) {
      add = new Expiry(System.currentTimeMillis());
      value = model.createEmptyValue();
    } else {
      // Get one day before the first row
      Expiry e1 = (Expiry) model.getValueAt(0, 0);
      // The new expiry is 86,400,000 ms (one day) before the first row's expiry.
      add = new Expiry(e1.cal().getTimeInMillis() - (1000 * 60 * 60 * 24));
      // The new row copies the value of the first expiry, or gets an empty value when there is
      // none.
      value = model.getActiveTimes().getEntry(e1).getValue();
      if (value == null) {
        value = model.createEmptyValue();
      }
    }
    model.setNewRow(new ExpiryEntry(add, value));
    setRowSelectionInterval(0, 0);
    // The new row sits at index 0, so selecting and editing row 0 targets it.
    editCellAt(0, 0, new ExpiryCellEditor(this)); // This edits row 0 col 0, the new row.
  }

  @Override
  public TableModel getModel() {
    return getSeriesModel();
  }

}
