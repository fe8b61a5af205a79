package jfa.profiles.clearing;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The Create button of the clearing defaults: adds a default for the panel's account.
 */
class FieldValue extends TaggedAction {
    final ClearingDefaultsPanel owner;

    FieldValue(ClearingDefaultsPanel owner, ActionTag tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void execute(ActionEvent e) {
        // The event is ignored; the panel creates the default itself.
        ClearingDefaultsPanel.createDefault(owner);
    }
}
