package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

/**
 * Moves the keyboard focus to the orders of the activity section, so the window's hotkeys act on
 * the selected orders.
 */
public class ActivityHandlerAction extends TaggedAction {
    private final HotkeyHandler hotkeyHandler;
    private final JComponent target;

    public ActivityHandlerAction(HotkeyHandler hotkeyHandler, JComponent target) {
        // Registered under the activity-select tag.
        super(ActionTags.ACTIVITY_SELECT);
        this.hotkeyHandler = hotkeyHandler;
        this.target = target;
    }

    public HotkeyHandler getHotkeyHandler() {
        return hotkeyHandler;
    }

    @Override
    public void perform(ActionEvent e) {
        // With no target there is nothing to focus, so the action does nothing.
        if (target != null) {
            // This only asks for focus; focus does not move while the window is inactive.
            target.requestFocusInWindow();
        }
    }
}
