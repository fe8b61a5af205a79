package trader.order.cross;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.Icon2;
import trader.common.tag.ActionTag;

/**
 * Removes the selected provider row from the cross order; the total row stays.
 */
class CrossActionThree extends TaggedAction {
  final CrossTableController controller;

  CrossActionThree(CrossTableController controller, ActionTag tag, Icon2 icon) {
    super(tag, icon);
    this.controller = controller;
  }

  @Override
  public void performAction(ActionEvent e) {
    // Nothing is removed unless the selection gives an editable row.
    CrossOrderRow row = SelectionListener.editableRow(controller);
    if (row == null) {
      return;
    }
    // The edit is dropped before its row goes, so no editor writes into a removed row.
    CrossTableController.finishEditing(controller);
    // Removed by row object, not by index, so the view's sorting does not matter.
    CrossTableController.modelOf(controller).removeRow(row);
  }
}
