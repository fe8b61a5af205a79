package trader.alert.table.condition;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/** Opens the wizard to add a condition. */
class ResolvedValue extends TaggedAction {
    final ConditionTableController controller;

    ResolvedValue(ConditionTableController controller, ActionTag tag) {
        super(tag);
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event is not used; the controller opens the wizard.
        ConditionTableController.triggerAdd(controller);
    }
}
