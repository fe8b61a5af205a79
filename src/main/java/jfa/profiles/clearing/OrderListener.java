package jfa.profiles.clearing;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The Edit button of the clearing defaults: edits the selected default.
 */
class OrderListener extends TaggedAction {
    final ClearingDefaultsPanel owner;

    OrderListener(ClearingDefaultsPanel owner, ActionTag tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void execute(ActionEvent e) {
        // The event is ignored; the panel edits the selected default itself.
        ClearingDefaultsPanel.editDefault(owner);
    }
}
