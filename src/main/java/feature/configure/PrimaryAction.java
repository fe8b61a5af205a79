package feature.configure;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The OK button: commits every node, stores the settings and closes the window.
 */
class PrimaryAction extends TaggedAction {
    private final ConfigurationPanel panel;

    PrimaryAction(ConfigurationPanel panel, ActionTag tag) {
        super(tag);
        this.panel = panel;
    }

    @Override
    public void performAction(ActionEvent e) {
        // Delegates to the panel's static save with the panel this button belongs to.
        ConfigurationPanel.save(panel);
    }
}
