package feature.configure;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The Cancel button: restores the previous configuration and closes the window.
 */
class SecondaryAction extends TaggedAction {
    private final ConfigurationPanel panel;

    SecondaryAction(ConfigurationPanel panel, ActionTag tag) {
        super(tag);
        this.panel = panel;
    }

    @Override
    public void performAction(ActionEvent e) {
        // Cancel and the frame's close button both call resetConfiguration, so they drop changes
        // alike.
        panel.resetConfiguration();
    }
}
