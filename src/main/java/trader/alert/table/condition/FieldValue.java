package trader.alert.table.condition;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/** Edits the selected condition in the wizard. */
class FieldValue extends TaggedAction {
    final ConditionTableController controller;

    FieldValue(ConditionTableController controller, ActionTag tag) {
        super(tag);
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event is not passed on; the controller decides what gets edited.
        controller.onEdit();
    }
}
