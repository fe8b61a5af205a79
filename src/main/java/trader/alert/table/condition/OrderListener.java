package trader.alert.table.condition;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/** Deletes the selected conditions. */
class OrderListener extends TaggedAction {
    final ConditionTableController controller;

    OrderListener(ConditionTableController controller, ActionTag tag) {
        super(tag);
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Goes through the controller's static helper; the event itself is not used.
        ConditionTableController.triggerDelete(controller);
    }
}
