package jfa.profiles.clearing;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The Delete button of the clearing defaults: removes the selected default.
 */
class ResolvedValue extends TaggedAction {
    final ClearingDefaultsPanel owner;

    ResolvedValue(ClearingDefaultsPanel owner, ActionTag tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void execute(ActionEvent e) {
        // The event is ignored; the panel removes the selected default itself.
        ClearingDefaultsPanel.deleteDefault(owner);
    }
}
