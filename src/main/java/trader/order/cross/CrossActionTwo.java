package trader.order.cross;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.Icon2;
import trader.common.tag.ActionTag;

import jtable.basic.TableFlags;

/**
 * Starts editing the selected provider row, at the column last selected (the first by default);
 * the total and locked rows are not edited.
 */
class CrossActionTwo extends TaggedAction {
  final CrossTableController controller;

  CrossActionTwo(CrossTableController controller, ActionTag tag, Icon2 icon) {
    super(tag, icon);
    this.controller = controller;
  }

  @Override
  public void performAction(ActionEvent e) {
    TableFlags table = CrossTableController.tableOf(controller);
    CrossOrderRow row = SelectionListener.editableRow(controller);
    if (row == null) {
      return;
    }
    // Ends any open edit before a new one starts in this row.
    CrossTableController.finishEditing(controller);
    int column = table.getSelectedColumn() < 0 ? 0 : table.getSelectedColumn();
    // getSelectedRow is already a view index, which editCellAt takes.
    table.editCellAt(table.getSelectedRow(), column);
  }
}
