package trader.option.data;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import trader.action.ConfigureAction;
import trader.common.tag.ActionTags;

/**
 * The configure action of an option trader window: brings the window to the front for its
 * settings.
 */
class HistoryRequest extends ConfigureAction {
    private final JFrame frame;

    HistoryRequest(JFrame frame) {
        // The action's text comes from the configure tag.
        super(ActionTags.CONFIGURE.getText());
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Without a frame the action does nothing.
        if (frame != null) {
            frame.toFront();
        }
    }
}
