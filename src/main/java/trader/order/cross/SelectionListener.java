package trader.order.cross;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jtable.basic.TableFlags;

/**
 * Keeps the edit and cancel actions enabled only while one provider row that may be edited is
 * selected, and remembers the selection so it can be restored after the table changes.
 */
class SelectionListener implements ListSelectionListener {
  final CrossTableController controller;

  SelectionListener(CrossTableController controller) {
    this.controller = controller;
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    // Only the settled event is handled, so a drag saves the selection and updates the actions
    // once.
    if (e.getValueIsAdjusting()) {
      return;
    }
    // The selection is saved on every settled change, including an empty selection.
    CrossTableController.editCacheOf(controller).saveSelection(CrossTableController.tableOf(controller));
    boolean editable = editableRow(controller) != null;
    CrossTableController.editActionOf(controller).setEnabled(editable);
    CrossTableController.cancelActionOf(controller).setEnabled(editable);
  }

  /** The single selected row when it is a provider row that is not locked and editing is on; else null. */
  static CrossOrderRow editableRow(CrossTableController controller) {
    TableFlags table = CrossTableController.tableOf(controller);
    CrossTableModel model = CrossTableController.modelOf(controller);
    // No selection, several selected rows, or editing being off give null.
    if (table.getSelectedRowCount() != 1 || !model.isEditingEnabled()) {
      return null;
    }
    // The selected index is in view order and is converted, so a sorted or filtered table still
    // picks the right model row.
    Object row = model.getRow(table.convertRowIndexToModel(table.getSelectedRow()));
    if (!(row instanceof CrossOrderRow) || ((CrossOrderRow) row).isTotal() || ((CrossOrderRow) row).isLocked()) {
      return null;
    }
    return (CrossOrderRow) row;
  }
}
