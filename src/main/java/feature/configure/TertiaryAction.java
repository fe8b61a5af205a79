package feature.configure;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The Apply button: commits the nodes and brings the shown panel back in step with what was stored.
 */
class TertiaryAction extends TaggedAction {
    private final ConfigurationPanel panel;

    TertiaryAction(ConfigurationPanel panel, ActionTag tag) {
        super(tag);
        this.panel = panel;
    }

    @Override
    public void performAction(ActionEvent e) {
        // Apply is done wholly by the static ConfigurationPanel.discard; this action holds only
        // the panel.
        ConfigurationPanel.discard(panel);
    }
}
