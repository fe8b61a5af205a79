package lannovio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import trader.action.ActionContext;
import trader.action.FrameAction;

/**
 * Runs the commands of a deep book window (Cancel_All, Clear_Log, Configure) by their names.
 */
class BookCommandHandler implements ActionListener {

    final DeepBookFrame frame;
    final ActionContext context;
    final String tagKey;

    BookCommandHandler(DeepBookFrame frame, ActionContext context, String tagKey) {
        this.frame = frame;
        this.context = context;
        this.tagKey = tagKey;
    }

    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        // Any other command maps to null and is ignored.
        FrameAction action = "Cancel_All".equals(command) ? DeepBookFrame.cancelAllActionOf(frame)
                : "Clear_Log".equals(command) ? DeepBookFrame.clearLogActionOf(frame)
                : "Configure".equals(command) ? DeepBookFrame.configureActionOf(frame) : null;
        // Checks isEnabled so a command cannot run an action whose button shows it disabled.
        if (action != null && action.isEnabled()) {
            action.actionPerformed(e);
        }
    }
}
