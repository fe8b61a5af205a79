package trader.order.cross;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.Icon2;
import trader.common.tag.ActionTag;

import jtable.basic.TableFlags;

/**
 * The table's primary action: adds a liquidity provider row above the total row, selects it and
 * starts editing it so a provider can be chosen.
 */
class CrossActionOne extends TaggedAction {
  final CrossTableController controller;

  CrossActionOne(CrossTableController controller, ActionTag tag, Icon2 icon) {
    super(tag, icon);
    this.controller = controller;
  }

  @Override
  public void performAction(ActionEvent e) {
    CrossTableModel model = CrossTableController.modelOf(controller);
    if (!model.isEditingEnabled()) {
      return;
    }
    // Ends the open edit before rows shift, so it does not write into the wrong row.
    CrossTableController.finishEditing(controller);
    int index = model.getRowCount();
    // The new row goes above a trailing total row so the total stays last; e.g. 3 rows ending in a
    // total give index 2.
    if (index > 0 && model.getRow(index - 1) instanceof CrossOrderRow
        && ((CrossOrderRow) model.getRow(index - 1)).isTotal()) {
      index--;
    }
    model.getRows().add(index, new CrossOrderRow(null));
    model.fireTableRowsInserted(index, index);
    TableFlags table = CrossTableController.tableOf(controller);
    // The model index is converted, because a sorted view may show the new row elsewhere.
    int viewIndex = table.convertRowIndexToView(index);
    table.setRowSelectionInterval(viewIndex, viewIndex);
    table.editCellAt(viewIndex, 0);
  }
}
